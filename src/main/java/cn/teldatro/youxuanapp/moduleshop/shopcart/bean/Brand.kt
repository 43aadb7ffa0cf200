/*
 * Same shape as Amount: a shop coupon record where only shopName may be missing, and then it
 * defaults to empty.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val shopId: Int,
    val shopName: String = "",
    val useState: Int,
    val userId: Int,
    val userYxCouponId: Int,
    val yxCoupon: Coupon,
    val yxCouponId: Int
)

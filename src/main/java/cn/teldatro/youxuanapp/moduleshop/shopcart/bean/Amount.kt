/*
 * Shop coupon record parsed by a generated Moshi adapter; only shopName may be absent from the
 * JSON, and then it defaults to empty.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amount(
    val shopId: Int,
    val shopName: String = "",
    val useState: Int,
    val userId: Int,
    val userYxCouponId: Int,
    val yxCoupon: Coupon,
    val yxCouponId: Int
)

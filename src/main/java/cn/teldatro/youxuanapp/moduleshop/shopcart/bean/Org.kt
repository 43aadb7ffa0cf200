/*
 * An immutable value pairing a shop's id and name with a user's coupon and its use state, mapped
 * to JSON through a Moshi adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Org(
    val shopId: Int,
    val shopName: String = "",
    val useState: Int,
    val userId: Int,
    val userYxCouponId: Int,
    val yxCoupon: Coupon,
    val yxCouponId: Int
)

/*
 * Wraps a nullable list of coupons under the key receiveCouponList.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponList(
    val receiveCouponList: List<Coupon>?

)

/*
 * Wraps an optional list of ReceiveCoupon entries that has no default value.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCouponBean(
    val receiveCouponList: List<ReceiveCoupon>?
)

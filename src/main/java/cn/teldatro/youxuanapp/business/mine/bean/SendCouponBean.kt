/*
 * Holds a nullable coupon id, a share count and shared coupon ids for Moshi.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCouponBean(
    var couponId: Int?,
    val shareCouponCount: Int,
    val shareCouponIds: List<Int>
)

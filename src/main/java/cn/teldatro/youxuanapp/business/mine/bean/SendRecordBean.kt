/*
 * Wraps the giveCouponList JSON array as a list of GiveCoupon entries for Moshi.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendRecordBean(
    val giveCouponList: List<GiveCoupon>
)

package cn.teldatro.youxuanapp.business.mine.bean

import h.j.b.JsonClass

/**
 * Moshi uses SendRecordBeanJsonAdapter for this class. giveCouponList must be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class SendRecordBean(
    val giveCouponList: List<GiveCoupon>
)

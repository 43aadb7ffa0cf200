/*
 * Wraps a coupon list that its generated Moshi adapter reads from JSON.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponCenterListBean(
    val list: List<ReceiveCoupon>
)

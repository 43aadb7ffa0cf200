/*
 * Holds a coupon list together with overdue, unused and used coupon counts.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyCouponBean(
    val list: List<MyCoupon>,
    val overdueCount: Int,
    val unUseCount: Int,
    val useCount: Int
)

/*
 * Carries a service switch that may be null, plus remaining and total counts.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomService(
    val isTurnOn: Boolean?,
    val remainingTimes: Int,
    val totalTimes: Int
)

/*
 * Holds an optional on/off flag plus remaining and total counts.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomService(
    val isTurnOn: Boolean?,
    val remainingTimes: Int,
    val totalTimes: Int
)

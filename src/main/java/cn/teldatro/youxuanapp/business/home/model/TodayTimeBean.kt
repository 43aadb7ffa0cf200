/*
 * Pairs a current time with its list of TimeTitle entries.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodayTimeBean(
        val currentTime: Long,
        val timeTitleList: List<TimeTitle>
)

/*
 * Moshi-parsed home payload holding an optional list of activity areas.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeCustomBean(
    val activityAreaVo: List<ActivityAreaVo>?
)

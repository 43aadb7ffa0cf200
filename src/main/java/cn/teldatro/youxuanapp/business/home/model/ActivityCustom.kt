package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

/**
 * Every field is required; a null or absent value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ActivityCustom(
    val areaImageUrl: String,
    val desc: String,
    val endTime: Long,
    val floors: List<Floor>,
    val id: Int,
    val name: String,
    val startTime: Long,
    val states: Int
)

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
) {
    /**
     * The page title and the mini-program share card use the area's name and image.
     */
    val title: String
        get() = name

    val shareTitle: String
        get() = name

    val shareImage: String
        get() = areaImageUrl
}

package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

/**
 * @Description 楼层数据类
 */
@JsonClass(generateAdapter = true)
data class ActivityAreaVo(
    val activityAreaId: Int,
    val details: List<Detail>,
    val endTime: Long,
    val floorName: String,
    val floorStyle: Int,
    val gap: Int,
    val id: Int,
    val sort: Int,
    val startTime: Long,
    val syncState: Int
)

/*
 * Moshi model for a nested layout item; itemHeight defaults to 0.0 when absent and is mutable.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutTwo(
    val action: String?,
    val data: DataTwo?,
    val id: String?,
    val showEndTime: String?,
    val showStartTime: String?,
    val style: Style?,
    val type: String?,
    var itemHeight: Double = 0.0
)

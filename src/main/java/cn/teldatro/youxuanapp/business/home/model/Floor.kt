/*
 * Holds a floor name, a list of Detail entries and four Int properties, none of them nullable.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Floor(
    val details: List<Detail>,
    val floorName: String,
    val floorStyle: Int,
    val gap: Int,
    val id: Int,
    val sort: Int
)

/*
 * Image record in which every field is nullable, so any key missing from the JSON becomes null;
 * Moshi reads it through ImageJsonAdapter.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val imageId: Int?,
    val imageUrl: String?,
    val itemId: Int?,
    val sortOrder: Int?,
    val state: Int?,
    val type: Int?
)

/*
 * Same six nullable fields as Image, but also Serializable, so instances can be stored with Java
 * serialization.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ImageBean(
    val imageId: Int?,
    val imageUrl: String?,
    val itemId: Int?,
    val sortOrder: Int?,
    val state: Int?,
    val type: Int?
) :Serializable

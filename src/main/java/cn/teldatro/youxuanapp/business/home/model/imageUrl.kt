/*
 * Image model with a nullable url, and width and height that default to 0.0.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class imageUrl(
    val url: String?,
    val width: Double = 0.0,
    val height: Double = 0.0
)

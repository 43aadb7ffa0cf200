/*
 * Image entry with three required strings and an optional forwardDocument.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
	val imageItem: String,
	val imageName: String,
	val imageUrl: String,
	val forwardDocument: String?
)

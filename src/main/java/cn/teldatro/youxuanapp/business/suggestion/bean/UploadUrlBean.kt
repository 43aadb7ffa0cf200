/*
 * Moshi-generated data holder for the optional upload base URL string.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadUrlBean (
    val uploadUrl: String?
)

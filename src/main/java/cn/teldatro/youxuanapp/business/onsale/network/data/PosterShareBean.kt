/*
 * Holds two nullable path strings; Moshi generates its JSON adapter from the annotation.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosterShareBean(
    val codePath: String?,
    val shareImagePath: String?
)

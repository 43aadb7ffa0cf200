/*
 * Holds the about entries and an upload URL, either possibly absent.
 */
package cn.teldatro.youxuanapp.business.about.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AboutInfoBean(
    val about: List<AboutInfolist>?,
    val uploadUrl: String?
)

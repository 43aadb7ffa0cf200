/*
 * One about entry, holding a url and a title, either possibly null.
 */
package cn.teldatro.youxuanapp.business.about.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AboutInfolist(
    val url: String?,
    val title: String?
)

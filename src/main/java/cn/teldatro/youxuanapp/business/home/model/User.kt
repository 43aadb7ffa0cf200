/*
 * Holds a portrait URL and a state, and also exposes the URL as avatarUrl.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val portraitUrl: String?,
    val state: Int,
) {
    val avatarUrl: String?
        get() = portraitUrl
}

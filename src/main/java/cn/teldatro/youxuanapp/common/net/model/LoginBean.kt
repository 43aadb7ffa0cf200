/*
 * Holds three required strings; only shopId can be reassigned later.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBean(
    var shopId: String,
    val token: String,
    val userId: String
)

/*
 * Holds a user's organization state and portrait URL, both optional.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val organizationState: Int?,
    val portraitUrl: String?
)

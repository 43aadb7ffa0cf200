/*
 * Holds a single integer count that Moshi reads from JSON through a generated adapter.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountResult(
    val count: Int
)

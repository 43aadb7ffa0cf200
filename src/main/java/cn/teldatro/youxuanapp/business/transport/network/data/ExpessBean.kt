/*
 * Pairs an optional title with a mutable checked flag that JSON must supply.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpessBean(
    val title: String?,
    var isChecked: Boolean,
)

/*
 * Holds a single nullable flag read from JSON under the isReal key.
 */
package cn.teldatro.youxuanapp.business.address.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdCardBean(
    val isReal: Boolean?
)

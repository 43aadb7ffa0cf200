/*
 * Holds a count that defaults to zero, with a Moshi-generated JSON adapter.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarCountBean(
    val count: Int = 0
)

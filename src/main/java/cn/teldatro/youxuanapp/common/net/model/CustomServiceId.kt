/*
 * Wraps one non-null service group id string for JSON exchange.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomServiceId(
    val serviceGroupId: String
)

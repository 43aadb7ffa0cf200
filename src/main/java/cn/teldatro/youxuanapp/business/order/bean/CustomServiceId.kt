/*
 * Wraps a single required service group identifier for JSON exchange.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomServiceId(
    val serviceGroupId: String
)

/*
 * Holds an optional suspension notice string that Moshi reads from JSON.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWould(
    val suspensionNotice: String?
)

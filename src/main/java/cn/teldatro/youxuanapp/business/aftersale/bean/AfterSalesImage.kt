/*
 * A single nullable imageUrl value bound to JSON by AfterSalesImageJsonAdapter.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSalesImage(
    val imageUrl: String?
)

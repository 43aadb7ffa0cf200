/*
 * Holds the after-sales reason strings and a received flag, both non-null.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reasons(
  val afterSalesReasonList: List<String>,
  val received: Boolean
)

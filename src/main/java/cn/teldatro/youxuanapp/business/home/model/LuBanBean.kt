/*
 * Moshi model for a LuBan page: background, time range, title and Layout entries.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LuBanBean(
  val backgroundColor: String?,
  val backgroundImage: String?,
  val endTime: String?,
  val layout: List<Layout>?,
  val startTime: String?,
  val title: String?
)

/*
 * Holds one optional ContentAndImage value that MorePromotionBeanJsonAdapter reads and writes.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MorePromotionBean(
  var contentAndImage: ContentAndImage?
)

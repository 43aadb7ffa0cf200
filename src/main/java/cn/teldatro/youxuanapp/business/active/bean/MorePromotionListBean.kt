/*
 * Holds a required list of Goods that MorePromotionListBeanJsonAdapter reads and writes.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MorePromotionListBean(
  val goodsList: List<Goods>
)

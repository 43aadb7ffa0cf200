/*
 * Holds five optional equity fields, each defaulting to null, so Moshi leaves missing keys null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Equity(
  var brandId: String? = null,
  var buyEquity: Int? = null,
  var equityAmount: Double? = null,
  var equityReceivedId: String? = null,
  var goodsGroupId: String? = null,
)

/*
 * Wraps an optional GoodsGroupGoodsList; @JsonClass routes its JSON through
 * GoodsRoomBeanJsonAdapter.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsRoomBean(
        val goodsGroupGoodsList: GoodsGroupGoodsList? = null
)

/*
 * Holds an optional ver string, which defaults to null, and two nullable OrgGoodsGroup lists.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsInfoBean(
    val ver: String? =  null,
    val orgGoodsGroupList: List<OrgGoodsGroup>?,
    val goodsGroupList: List<OrgGoodsGroup>?
)

/*
 * Pairs an optional FullDiscountTopBean with an optional list of OrgGoodsGroup, read through a
 * Moshi-generated adapter.
 */
package cn.teldatro.youxuanapp.business.active.bean

import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullDiscountBean(
    val actDiscount: FullDiscountTopBean?,
    val goodsGroupList: List<OrgGoodsGroup>?
)

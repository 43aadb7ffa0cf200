/*
 * Pairs a range string with a non-null list of ScopeGoodsGroupBean, read from JSON through Moshi.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponRoomBean(
    val range: String?,
    val rangeList: MutableList<ScopeGoodsGroupBean>,
)

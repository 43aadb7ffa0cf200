package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import h.j.b.JsonClass

/**
 * Only equityList and goodsSimpleList have defaults, and the adapter's mask tracks them.
 */
@JsonClass(generateAdapter = true)
data class RequetOrderSubmit(
    val addressId: String?,
    val equityList: List<NewEquity>? = null,
    val goodsSimpleList: List<NewGoodsSimple>? = null,
    val realAmount: String?,
    var shopId: String?
)

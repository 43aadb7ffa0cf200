/*
 * Both lists default to null; addressId, realAmount and shopId have no default, though each may be
 * null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequetOrderSubmit(
    val addressId: String?,
    val equityList: MutableList<NewEquity>? = null,
    val goodsSimpleList: MutableList<NewGoodsSimple>? = null,
    val realAmount: String?,
    var shopId: String?
)

/*
 * Mutable holder whose list starts null and whose key starts empty.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Goods {
    var goodsQuantityList: List<GoodsQuantity>? = null
    var key: String? = ""
}

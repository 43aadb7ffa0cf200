/*
 * Mutable goods id and quantity pair; its initializers remain for keys absent from JSON.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoodsQuantity {
    var goodsId: String? = ""      //商品id
    var quantity: Int? = -1         //商品数量
}

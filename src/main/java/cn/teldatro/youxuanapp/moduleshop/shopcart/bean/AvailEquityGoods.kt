/*
 * Mutable goods spec and quantity; the defaults remain whenever the JSON leaves out a property.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvailEquityGoods {
    var goodsId: String = ""
    var goodsSpecId: String = ""
    var quantity = 0
}

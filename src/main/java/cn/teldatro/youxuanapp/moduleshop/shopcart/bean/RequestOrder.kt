/*
 * Request body for an order, serialized by a generated Moshi adapter; addressId defaults to an
 * empty string and every other field defaults to null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestOrder(
    var goodsGroupId: String? = null,
    var actMorePromotionFlag:Int? = null,
    var addressId: String? = "", /*收货地址*/
    var equityList: MutableList<Equity>? = null,
    var goodsSimpleList: MutableList<GoodsSimple>? = null,
    var realAmount: String? = null,
    var shopId: String? = null,
    var timeStamp: Long? = null
)

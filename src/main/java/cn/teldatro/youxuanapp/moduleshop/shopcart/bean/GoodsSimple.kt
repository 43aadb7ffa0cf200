/*
 * A mutable goods entry for the shop cart, with ids, name, image, prices, quantity and a coupon
 * list. @JsonClass asks Moshi for an adapter for it. currPrice and price are strings, while
 * dailyPrice and supplyPrice are doubles. Only description starts non-null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoodsSimple {
    var actDiscountId: String? = null
    var brandId: String? = null
    var couponList: List<Coupon>? =null
    var currPrice: String?=null
    var dailyPrice: Double? = null
    var goodsDefaultImage:String?=null
    var goodsGroupId: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsSpecId: String? = null
    var groupName: String? = null
    var price: String? = null
    var quantity: Int? = null
    var shopId: String? = null
    var shoppingCartId: String? = null
    var supplyPrice: Double? = null
    var userType: Int? = null
    var userYXCouponId: String? = null
    var description:String?=""


}

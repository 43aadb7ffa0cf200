/*
 * Mutable shop cart goods line with a no-argument constructor: every property is a var, strings
 * default to null and quantity to 0, so an adapter can fill it one field at a time.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewGoodsSimple {
    var actDiscountId: String? = null
    var actMorePromotionId: String? = null
    var brandId: String? = null
    var description: String? = null
    var goodsGroupId: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsSpecId: String? = null
    var groupName: String? = null
    var quantity: Int = 0
    var shopId: String? = null
    var shoppingCartId: String? = null
    var userYXCouponId: String? = null
}

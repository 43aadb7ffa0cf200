/*
 * A mutable price summary of total price, discount, postage and equity amount, each starting at
 * 0.0.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceBean(
    var totalPrice: Double = 0.0, // 商品总价
    var disCountPrice: Double = 0.0, // 优惠
    var postage: Double = 0.0, // 邮费
    var equityAmount: Double = 0.0 // 权益金
)

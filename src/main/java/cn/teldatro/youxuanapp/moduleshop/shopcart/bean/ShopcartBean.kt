/*
 * Holds the cart item list and an all-checked flag that defaults to 0 when not supplied.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopcartBean(
    /**
     * 购物车商品信息
     */
    var cartList: MutableList<CartListBean>?,
    /**
     * 1全选,0 非全选
     */
    var allChecked: Int? = 0,
)

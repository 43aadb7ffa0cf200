/*
 * Holds the required list of express cost entries for a cart.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  ExpressCostBean(
    val expressCostVo: MutableList<ExpressCostVo>
)

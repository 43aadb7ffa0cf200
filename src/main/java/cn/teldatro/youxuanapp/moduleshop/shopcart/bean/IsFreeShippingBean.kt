/*
 * Holds one required map of string keys to integers, read from goodsGroupFreePostageMap.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsFreeShippingBean(
    val goodsGroupFreePostageMap: Map<String, Int>
)

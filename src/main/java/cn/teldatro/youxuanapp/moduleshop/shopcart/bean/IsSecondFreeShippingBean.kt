/*
 * Holds one required Boolean flag, read from the JSON key states.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsSecondFreeShippingBean(
    val states: Boolean
)

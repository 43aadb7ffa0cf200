/*
 * Pairs a required Boolean, addOrder, with an optional mutable int list, orderIdList.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckOrder(
        val addOrder: Boolean,
        val orderIdList:MutableList<Int>?
)

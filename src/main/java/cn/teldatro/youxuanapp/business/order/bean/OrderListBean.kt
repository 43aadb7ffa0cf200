/*
 * Wraps an order list payload; the annotation has Moshi generate its JSON adapter.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderListBean(
    val orderList: List<Order>
)

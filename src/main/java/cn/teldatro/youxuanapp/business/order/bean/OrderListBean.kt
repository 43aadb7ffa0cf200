package cn.teldatro.youxuanapp.business.order.bean

import h.j.b.JsonClass

/**
 * Moshi pairs this class with OrderListBeanJsonAdapter. orderList is required.
 */
@JsonClass(generateAdapter = true)
data class OrderListBean(
    val orderList: List<Order>
)

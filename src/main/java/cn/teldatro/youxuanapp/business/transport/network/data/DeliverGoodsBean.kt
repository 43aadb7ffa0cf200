/*
 * Wraps the list of order deliveries; the list itself may be null.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliverGoodsBean(
    val orderDeliverList: List<OrderDeliver>?
)

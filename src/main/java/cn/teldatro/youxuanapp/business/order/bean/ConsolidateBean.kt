/*
 * Holds an order goods total, which defaults to 0.0, and its order ID list.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsolidateBean(
    val goodsAmount: Double = 0.0,
    val orderIdList: List<OrderId>
)

/*
 * Holds the ids and result of one payment, each field possibly null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayOrderBean(
    val orderBalancePaymentId: Int?,
    val orderPaymentId: Int?,
    val payResult: String?
)

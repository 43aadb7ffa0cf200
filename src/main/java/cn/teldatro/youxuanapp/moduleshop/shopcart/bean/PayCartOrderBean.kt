/*
 * Holds nullable lists of order payment IDs, balance payment IDs and pay results for Moshi.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayCartOrderBean(
    val orderBalancePaymentIdList: List<Int>?,
    val orderPaymentIdList: List<Int>?,
    val payResult: List<String>?
)

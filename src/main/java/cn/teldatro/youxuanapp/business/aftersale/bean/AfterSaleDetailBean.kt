/*
 * Top-level after-sale payload wrapping one nullable afterSalesDetail, read through Moshi.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSaleDetailBean(
    val afterSalesDetail: AfterSalesDetail?
)

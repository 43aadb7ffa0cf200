/*
 * Plain after-sales response holding a summary of counters and a list of records.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSaleBean(
    val afterSalesCount: AfterSalesCount?,
    val afterSalesList: List<AfterSalesItem>?
)

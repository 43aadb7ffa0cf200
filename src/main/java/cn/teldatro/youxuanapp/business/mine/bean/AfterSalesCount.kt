/*
 * Per-status after-sales counters; a field left unset in code defaults to 0, but a field may still
 * be null.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSalesCount(
    val applyingCount: Int? = 0,
    val closedCount: Int? = 0,
    val givingOutCount: Int? = 0,
    val refundedCount: Int? = 0,
    val refundingCount: Int? = 0,
    val totalCount: Int? = 0
)

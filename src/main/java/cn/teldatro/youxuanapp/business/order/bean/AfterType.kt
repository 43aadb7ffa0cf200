/*
 * Holds after-sale reasons keyed by string, plus the list of service types.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterType(
    val afterSalesReasonMap: Map<String, Reasons>,
    val serviceTypeList: List<String>
)

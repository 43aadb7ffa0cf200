/*
 * A flow entry of two nullable values, addTime and operateType, bound to JSON.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSalesFlow(
    val addTime: Long?,
    val operateType: Int?
)

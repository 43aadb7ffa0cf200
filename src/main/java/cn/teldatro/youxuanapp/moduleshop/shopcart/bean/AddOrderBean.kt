/*
 * Moshi-mapped value of two amounts, a parent order number and two string lists, every field
 * nullable.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOrderBean(
    val allAmount: Double?,
    val brandNameList: List<String?>?,
    val parentOrderNo: String?,
    val orderNoList: List<String?>?,
    val realAmount: Double?
)

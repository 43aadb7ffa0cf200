/*
 * Carries a nullable list of AvailEquity entries, an amount and an optional amount ID.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableListBean(

    val availEquityList: MutableList<AvailEquity>?,

    val equityAmount: Double,

    val equityAmountId: Int? = null

    )

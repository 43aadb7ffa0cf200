/*
 * Carries an equity record: nullable brand and received ids, a buy count, an amount and an
 * optional amount id.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewEquity (
        var brandId: String?,
        var buyEquity: Int = 0,
        var equityAmount: Double = 0.00,
        var equityReceivedId: String?,
        var equityAmountId: Int? = null
)

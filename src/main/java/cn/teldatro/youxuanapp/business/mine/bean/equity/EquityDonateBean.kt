/*
 * Holds one donation id, which defaults to an empty string.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquityDonateBean(
    val equityDonationId: String? = ""
)

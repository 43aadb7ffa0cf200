/*
 * Target fields for a skip action; skipType becomes "1" when the JSON leaves it out.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Param(
        val skipDesc: String?,
        val skipType: String = "1",
        val skipUrl: String?,
        val url: String?
)

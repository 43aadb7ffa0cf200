/*
 * Holds one entry of a Floor's details; only skipDesc and skipUrl may be null.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Detail(
    val activityAreaFloorId: Int,
    val id: Int,
    val imageUrl: String,
    val skipDesc: String?,
    val skipType: Int,
    val skipUrl: String?
)

/*
 * Holds live-plan data parsed by Moshi; all six fields are non-null, so a missing or null key
 * makes parsing fail.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveDataBean(
    val actualEndTime: Int,
    val actualStartTime: Long,
    val coverImage: String,
    val livePLanId: Int,
    val livePLanName: String,
    val pullUrl: String
)

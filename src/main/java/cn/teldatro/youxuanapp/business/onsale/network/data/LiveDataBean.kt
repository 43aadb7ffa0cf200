package cn.teldatro.youxuanapp.business.onsale.network.data

import h.j.b.g_2

/**
 * No field is nullable, so every key must be present and non-null.
 */
@g_2(generateAdapter = true)
data class LiveDataBean(
    val actualEndTime: Int,
    val actualStartTime: Long,
    val coverImage: String,
    val livePLanId: Int,
    val livePLanName: String,
    val pullUrl: String
)

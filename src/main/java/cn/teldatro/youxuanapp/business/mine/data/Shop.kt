/*
 * Shop payload read by Moshi. levelType is 0 when the key is absent.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shop(
    val levelType: Int = 0
)

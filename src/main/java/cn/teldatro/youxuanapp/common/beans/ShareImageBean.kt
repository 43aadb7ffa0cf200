/*
 * Carries a list of Image entries; Moshi generates its adapter.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareImageBean(
    val imageList: List<Image>
)

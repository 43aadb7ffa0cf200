/*
 * Moshi-parsed record for one home-page functional area: its image, jump link, sort order, hide
 * flag, group, state and type, as read from JSON.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FunctionalAreaArray(
    val functionalAreaId: Int,
    val gmtCreate: Long,
    val gmtModified: Long?,
    val groupId: Int,
    val imageName: String,
    val imageUrl: String,
    val isHide: Int,
    val jumpLocationLink: String,
    val sort: Int,
    val state: Int,
    val type: Int
)

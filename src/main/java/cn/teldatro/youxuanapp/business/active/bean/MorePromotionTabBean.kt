/*
 * Data class that Moshi maps from an object holding one promotion list.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MorePromotionTabBean(
    val actMorePromotionList: List<ActMorePromotion>,
)

/*
 * Holds a banner URL and share text and image for one record; every property is nullable.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAndImage(
    var actBannerUrl: String?,
    val actMorePromotionImageId: Int?,
    val addTime: Long?,
    val shareContent: String?,
    val shareImageUrl: String?
)

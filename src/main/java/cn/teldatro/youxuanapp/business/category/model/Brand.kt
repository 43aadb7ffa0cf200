/*
 * Holds one brand entry parsed by Moshi; thumbnailUrl uses the logo URL when it is non-empty,
 * otherwise the image URL, adding a 270x270 thumbnail query.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val brandImgUrl: String?,
    val goodsCount: Int?,
    val goodsGroupId: Int?,
    val groupName: String?,
    val brandLogoUrl: String? = ""
) {
    val thumbnailUrl: String
        get() {
            return if(brandLogoUrl.isNullOrEmpty()) brandImgUrl + "?imageMogr2/thumbnail/270x270"
            else brandLogoUrl  + "?imageMogr2/thumbnail/270x270"
        }
}

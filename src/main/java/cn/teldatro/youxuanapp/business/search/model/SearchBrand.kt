/*
 * Holds a brand from search results for Moshi. thumbnailUrl prefers the logo URL and appends a
 * fixed thumbnail query.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBrand(
    val groupName: String?,
    val brandImgUrl: String? = "",
    val brandLogoUrl: String? = "",
    val goodsGroupId: Int?
) {
    /**
     * For example, a brandLogoUrl of "a.png" gives "a.png?imageMogr2/thumbnail/270x135". An empty
     * or null logo makes it use brandImgUrl instead.
     */
    val thumbnailUrl: String
        get() = if (brandLogoUrl.isNullOrEmpty()) {
            "$brandImgUrl?imageMogr2/thumbnail/270x135"
        } else {
            "$brandLogoUrl?imageMogr2/thumbnail/270x135"
        }
}

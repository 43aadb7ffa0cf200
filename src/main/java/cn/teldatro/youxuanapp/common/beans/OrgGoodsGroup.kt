/*
 * Holds one goods group as decoded from JSON and picks a brand logo drawable and a thumbnail URL
 * from the two optional image URLs. The no-argument constructor supplies empty values for every
 * field.
 */
package cn.teldatro.youxuanapp.common.beans

import android.graphics.drawable.Drawable
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrgGoodsGroup(
    val addTime: Long?,
    val brandImgUrl: String?,
    val brandLogoUrl: String? = "",
    val goodsCount: Int,
    val goodsGroupId: String?,
    val goodsSimples: List<GoodsSimple>,
    val groupName: String,
    val saleEndTime: Long?,
    val saleStartTime: Long?,
    val tag: String,
    val isLive : Int = 0,
    val discountType: Int?,
) {
    /**
     * Passes null for brandLogoUrl rather than its "" default, so an instance built here has no
     * logo. It also has an empty mutable goods list, a count of 0, an empty group name and tag,
     * and isLive 0.
     */
    constructor() : this(null,
        null,
        null,
        0,
        null,
        mutableListOf(),
        "",
        null,
        null,
        "",
        0, null)

    // getBrandLogoDrawable and getBrandLogoThumbUrl, read as properties.
    @get:JvmName("brandLogoDrawableValue")
    val brandLogoDrawable: Drawable?
        get() = getBrandLogoDrawable()

    /**
     * Renaming each getter is needed because a property named brandLogoDrawable or
     * brandLogoThumbUrl would otherwise compile to the same JVM method as the matching get
     * function.
     */
    @get:JvmName("brandLogoThumbUrlValue")
    val brandLogoThumbUrl: String
        get() = getBrandLogoThumbUrl()

    fun getBrandLogoDrawable(): Drawable? {
        // Null and "" are treated alike, so both select the without-logo drawable.
        return if (brandLogoUrl.isNullOrEmpty()) {
            ResourceUtils.getDrawable(AppResources.drawableWithoutLogo)
        } else {
            ResourceUtils.getDrawable(AppResources.drawableWithLogo)
        }
    }

    /**
     * With no logo URL, brandImgUrl is used instead; with neither, the result is "". The thumbnail query is appended otherwise,
     * e.g. "a.png" gives "a.png?imageMogr2/thumbnail/270x135".
     */
    fun getBrandLogoThumbUrl(): String {
        return if (brandLogoUrl.isNullOrEmpty()) {
            // Only a null brandImgUrl yields "". An empty one still gets the query, giving
            // "?imageMogr2/thumbnail/270x135".
            if (brandImgUrl == null) "" else "$brandImgUrl?imageMogr2/thumbnail/270x135"
        } else {
            "$brandLogoUrl?imageMogr2/thumbnail/270x135"
        }
    }
}

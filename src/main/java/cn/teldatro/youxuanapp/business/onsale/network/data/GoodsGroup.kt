/*
 * Describes a brand goods group in a sale, with its discount, images and sale times, and builds
 * thumbnail URLs by appending an imageMogr2 thumbnail query to the brand logo or, when the logo is
 * null or empty, to the brand image.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsGroup(
        val actDiscount: ActDiscount?,
        val brandCategoryId: Int?,
        val brandId: Int?,
        val brandImageUrl: String?="",
        val compositeImage: String?,
        val coverImageUrl: String?,
        val customImageUrl: String?,
        val groupName: String?,
        val brandLogoUrl: String? = "", // 品牌logo
        val isShowBrandIntroduce: Int?,
        var saleEndTime: Long?,
        val saleStartTime: Long?,
        val timeTip: String?
) {

    fun getBrandLogoThumb500(): String {
        return if (brandLogoUrl.isNullOrEmpty()){
            "${brandImageUrl}?imageMogr2/thumbnail/500x250"
        }else{
            "${brandLogoUrl}?imageMogr2/thumbnail/500x250"
        }

    }

    fun getImageThumb150(): String {
        return "${brandImageUrl}?imageMogr2/thumbnail/150x150"
    }

    /**
     * JvmName keeps this property's getter from clashing with getBrandLogoThumb150() on the JVM,
     * where both would share that name.
     */
    @get:JvmName("brandLogoThumb150Value")
    val brandLogoThumb150: String get() = getBrandLogoThumb150()

    fun getBrandLogoThumb150(): String {
        return if (brandLogoUrl.isNullOrEmpty()){
            // Returns an empty string when neither image exists; e.g. logo "" and image "a.jpg"
            // give "a.jpg?imageMogr2/thumbnail/150x150".
            if (brandImageUrl == null) "" else "${brandImageUrl}?imageMogr2/thumbnail/150x150"
        }else{
            "${brandLogoUrl}?imageMogr2/thumbnail/150x150"
        }

    }

}

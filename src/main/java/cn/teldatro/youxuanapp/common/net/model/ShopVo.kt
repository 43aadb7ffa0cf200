package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopVo(
    val isShowStoreGoodsGroup: Int?,
    val isShowSystemSecommendation: Int?,
    val portraitUrl: String?,
    val shopId: String,
    val shopName: String?,
    val shopState: Int?
) {
    /**
     * 是否在营业中
     */
    fun isShopStateOpen(): Boolean {
        // Only state 2 counts as open; null or any other value returns false.
        return shopState != null && shopState == 2
    }

    /**
     * The disabled flag of the shop check: any shop that is not open counts as disabled.
     */
    val shopStatus: Boolean get() = !isShopStateOpen()
}

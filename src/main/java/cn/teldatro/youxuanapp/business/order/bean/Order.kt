/*
 * Holds one order as decoded by Moshi from JSON, with every field nullable so that missing keys do
 * not fail parsing. Two computed properties derive display values from the brand fields: a
 * thumbnail URL string and a background drawable. Both are recomputed on every read.
 */
package cn.teldatro.youxuanapp.business.order.bean

import android.graphics.drawable.Drawable
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
        val addTime: Long?,
        val brandImage: String?,
        val brandLogoUrl: String? = "",
        val brandName: String?,
        val childOrganizationId: Int?,
        val deliverSign: Int?,
        val deliverState: Int?,
        val discount: String?,
        val expressFee: Double?,
        val goodsCount: Int?,
        val goodsGroupId: Int?,
        val goodsQuantity: Int?,
        val intoAccountAmount: String?,
        val isDelayedOrder: Int?,
        val isEvaluate: Int?,
        val orderGoodsList: List<OrderGoods>?,
        val orderId: String?,
        val orderSn: String?,
        var orderState: Int?,
        val orderType: Int?,
        val paidAmount: String?,
        val portraitUrl: String?,
        val realAmount: Double?,
        var receiveState: Int?,
        val sourceName: String?,
        val weixinUserId: Int?,
        val weixinUserName: String?,
        val failureTime: Long?,
        val show: Boolean? = false,
        val actId: String?,
        val parentOrderNo: String?
) {
    /**
     * Uses brandLogoUrl unless it is null or empty, in which case it falls back to brandImage,
     * then appends the thumbnail query suffix. For example, brandLogoUrl "" with brandImage
     * "a.png" gives "a.png?imageMogr2/thumbnail/270x135". If the chosen value is null, the result
     * is "".
     */
    val brandLogoThumbnail: String
        get() = (if (brandLogoUrl.isNullOrEmpty()) brandImage else brandLogoUrl)?.let { it + "?imageMogr2/thumbnail/270x135" } ?: ""

    /**
     * Only brandLogoUrl is checked here, not brandImage, so the background can signal a missing
     * logo even when the thumbnail fell back to brandImage.
     */
    val brandLogoDrawable: Drawable?
        get() = if (brandLogoUrl.isNullOrEmpty()) ResourceUtils.getDrawable(R.drawable.radius_4_line_e5e5e5_bg_f7f7f7)
        else ResourceUtils.getDrawable(R.drawable.radius_4_line_e5e5e5_bg_white)
}

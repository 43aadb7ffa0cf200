/*
 * Holds one after-sales record read from JSON, with nullable fields that default to zero or empty
 * text. It also derives two display values from the brand logo URL. Both derived properties are
 * recomputed on every access. Each picks its branch by whether brandLogoUrl is null or empty.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import android.graphics.drawable.Drawable
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSalesItem(
    val afterSalesId: Int? = 0,
    @field:Json(name = "beforeSendwithdrawButton")
    val beforeSend: Int? = 0,
    val brandName: String? = "",
    val displayCountdown: Int? = 0,
    val displayStatus: Int? = 0,
    val goodsName: String? = "",
    val imageUrl: String? = "",
    val logisticsButton: Int? = 0,
    val orderId: Int? = 0,
    val orderSn: String? = "",
    val portraitUrl: String? = "",
    val refundAmount: Double? = 0.0,
    val sendTime: Long? = 0,
    val shopName: String? = "",
    val trackingNum: String? = "",
    val type: Int? = 0,
    val userName: String? = "",
    val validSendTime: Long? = 0,
    val withdrawButton: Int? = 0,
    val brandImage: String? = "",
    val brandLogoUrl: String? = ""
) {
    /**
     * A null or empty brandLogoUrl selects radius_4_line_e5e5e5_bg_f7f7f7, and any other value
     * selects radius_4_line_e5e5e5_bg_white. The drawable is fetched again through ResourceUtils
     * on every read.
     */
    val brandLogoBackground: Drawable? get() {
        return if (brandLogoUrl.isNullOrEmpty()) {
            ResourceUtils.getDrawable(R.drawable.radius_4_line_e5e5e5_bg_f7f7f7)
        } else {
            ResourceUtils.getDrawable(R.drawable.radius_4_line_e5e5e5_bg_white)
        }
    }

    /**
     * Falls back to brandImage when brandLogoUrl is null or empty. Either way the same 270x135
     * thumbnail query is appended, so a logo URL u becomes u?imageMogr2/thumbnail/270x135.
     */
    val thumbnailUrl: String get() {
        return if (brandLogoUrl.isNullOrEmpty()) {
            "$brandImage?imageMogr2/thumbnail/270x135"
        } else "$brandLogoUrl?imageMogr2/thumbnail/270x135"
    }
}

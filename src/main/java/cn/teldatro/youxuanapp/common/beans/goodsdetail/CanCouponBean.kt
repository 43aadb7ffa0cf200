/*
 * Coupon data parsed by Moshi that builds display strings: price after coupon and an HTML reminder
 * line. typeExt picks cash or discount wording, and limitType picks the threshold phrasing. Every
 * property has a default, so a missing JSON field falls back to it.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Build
import android.text.Html
import android.text.Spanned
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils.formatTrimmedTwoDecimals
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanCouponBean(
    val amount: Double = 0.0,
    val couponName: String = "",
    val enableCouponPurchase: Boolean = false,
    val floorCount: Int = 0,
    val limitAmount: Double = 0.0,
    val limitType: Int = 0,//限制类型 0 不限制金额 1 满价格（xxx） 减xx元 2 首单 3 满xx件 减xx元
    val postCouponPrice: Double = 0.0,
    val postCouponPriceCount: Double = 0.0,
    val type: Int = 0,
    val typeExt: Int = 0,//1 减现金券 2 折扣券
    val yxCouponId: String = ""
) {

    /**
     * 券后价格
     */
    val realPrice: String
        get() = PriceFormatUtils.formatTrimmedTwoDecimals(postCouponPrice).orEmpty()

    /**
     * 提示语
     */
    val remind: Spanned
        get() {
            // Only typeExt 1 and 2 produce wording. Any other value gives an empty string, so
            // remind comes out empty.
            val typeName = when (this.typeExt) {
                1 -> "当前可使用 <font color='#FF445E'>${cashText}</font> 优惠券"
                2 -> "当前可使用 <font color='#FF445E'>${discountText}</font> 优惠券"
                else -> {
                    ""
                }
            }

            // The overload that takes flags exists only from API 24 (N). Older devices use the
            // single-argument form.
            val text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Html.fromHtml(typeName)
            } else {
                Html.fromHtml(typeName, Html.FROM_HTML_MODE_COMPACT)
            }
            return text
        }

    /**
     * 优惠券折扣
     */
    private val discountText: String
        get() {
            // amount is multiplied by 10 before formatting. For example, amount 0.85 becomes 8.5,
            // shown as a discount of 8.5 (折). limitType values outside 0 to 3 give an empty
            // string.
            return when (this.limitType) {
                0 -> {
                    "${formatTrimmedTwoDecimals(amount * 10)}折"
                }

                1 -> {
                    "满${formatTrimmedTwoDecimals(limitAmount)}元${
                        formatTrimmedTwoDecimals(
                            amount * 10
                        )
                    }折"
                }

                2 -> {
                    "首单${formatTrimmedTwoDecimals(amount * 10)}折"
                }

                // floorCount is printed as a whole item count, with no formatting.
                3 -> {
                    "满${floorCount}件${formatTrimmedTwoDecimals(amount * 10)}折"
                }

                else -> ""
            }
        }

    /**
     * 优惠券金额
     */
    private val cashText: String
        get() {
            // Uses the same limitType cases as discountText, but with the unscaled amount. For
            // example, limitType 1, limitAmount 100 and amount 20 read as spend 100, minus 20
            // (满…减…).
            return when (this.limitType) {
                0 -> {
                    "减${formatTrimmedTwoDecimals(amount)}"
                }

                1 -> {
                    "满${formatTrimmedTwoDecimals(limitAmount)}减${formatTrimmedTwoDecimals(amount)}"
                }

                2 -> {
                    "首单减${formatTrimmedTwoDecimals(amount)}"
                }

                3 -> {
                    "满${floorCount}件减${formatTrimmedTwoDecimals(amount)}"
                }

                else -> ""
            }
        }

    /**
     * 使用优惠券后价格
     */
    val usedCouponPrice: String
        get() = "券后¥${formatTrimmedTwoDecimals(postCouponPrice)}"

}

/*
 * Holds one coupon as read from JSON and derives its display strings from the type, threshold and
 * range codes. Labels come through AppContextHolder and number formatting comes through
 * PriceFormatUtils.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import com.squareup.moshi.JsonClass

/**
 * 优选优惠券
 */
@JsonClass(generateAdapter = true)
data class YxCoupon(
    val amount: Double,
    val couponName: String, // 优惠券名称
    val range: Int, // 使用范围：0.全场通用；1.指定会场
    val rangeExt: String?,
    val rangeExtInfo: String?, // 多个以逗号分隔，单个为 id-名称
    val rangeExtSimple: String?,
    val typeExt: Int, // 优惠券类型：1.金额；2.折扣；3.免邮
    val yxCouponId: String, // 优惠券id
    val limitType: Int, // 使用门槛：0.无门槛；1.满额；2.首单；3.满件
    val limitAmount: Double, // 门槛金额
    val floorCount: Int, // 门槛件数
) {

    // 多个会场
    val isMultiVenue: Boolean
        get() = (range == 1 && rangeExtInfo?.split(",")?.size ?: 0 > 1)

    /**
     * For discount coupons the amount is scaled by 10 before formatting, so 0.85 becomes 8.5.
     * Free-shipping and unknown types give an empty string.
     */
    val valueText: String
        get() = when (typeExt) {
            1 -> AppContextHolder.getString(R.string.common_rmb)
            2 -> "${PriceFormatUtils.formatTrimmedTwoDecimals(amount * 10)}"
            else -> ""
        }

    val limitText: String
        get() = when (limitType) {
            0 -> "无门槛"
            1 -> "满${PriceFormatUtils.formatDiscount(limitAmount)}元使用"
            2 -> "首单使用"
            3 -> "满${floorCount}件使用"
            else -> ""
        }

    /**
     * Pairs with valueText: for a cash coupon this gives the formatted amount while valueText
     * gives the currency label, and for a discount this gives the discount label.
     */
    val typeText: String
        get() = when (typeExt) {
            1 -> PriceFormatUtils.formatTrimmedTwoDecimals(amount)!!
            2 -> "折"
            3 -> "免邮"
            else -> ""
        }

    val rangeText: String
        get() = when (range) {
            0 -> "全场通用"
            1 -> {
                // A null rangeExtInfo gives an empty string. More than one comma-separated entry
                // gives the designated-venue label instead of a name.
                rangeExtInfo?.let {
                    // 多会场的情况展示
                    if (it.split(",").size > 1) "指定会场"
                    else {
                        // limit = 2 splits only at the first hyphen, so "12-A-B" yields "A-B".
                        // With no hyphen the whole string is shown.
                        it.split("-", limit = 2).let { arr ->
                            if (arr.size > 1) arr[1]
                            else arr.last()
                        }
                    }
                } ?: ""
            }
            2 -> rangeExtInfo!!
            else -> ""
        }

}

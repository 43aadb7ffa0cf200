/*
 * A Moshi-serialised coupon whose computed properties turn its raw fields into display text. It
 * also exposes those fields under other names for a card layout. Every constructor parameter has a
 * default, so a missing JSON key falls back to that value.
 */
package cn.teldatro.youxuanapp.common.beans

import cn.teldatro.youxuanapp.common.utils.DateUtils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiveCoupon(
    val amount: Double = 0.0,
    val couponName: String = "",
    val endTime: Long? = 0,
    val expiryDate: Int = 0,
    val expiryDateType: Int = 0,
    val floorCount: Int = 0,
    val give: Int = 0,
    val hasReceived: Boolean? = false,
    val limitAmount: Double = 0.0,
    val limitType: Int = 0,
    val range: Int? = 0,
    val rangeExt: String? = "",
    val rangeExtSimple: String? = "",
    val rangeExtInfo: String? = "",
    var showType: Int = 0,
    val startTime: Long? = 0,
    val typeExt: Int = 0,
    val yxCouponId: String = "-1",
    var limitDaily: Int = 0,
    var isShowRoom: Boolean = false,
    var isFirstShowRoom: Boolean = true,
) {
    /** 有效期类型 1固定时间 2领取日期 */
    val validityText: String?
        get() = when (expiryDateType) {
            // Both ends must be non-null; if either is missing the text is empty rather than half
            // a range.
            1 -> if (startTime != null && endTime != null) "${
                DateUtils.formatDotDateTime(startTime)
            }~${DateUtils.formatDotDateTime(endTime)}" else ""
            // For example, expiryDate 7 gives text saying the coupon is valid for 7 days from the
            // day it is received.
            2 -> "自领取日起${expiryDate}天内有效"
            else -> ""
        }

    /** 有效期类型 1固定时间 */
    val timeRangeText: String?
        get() = if (startTime != null && endTime != null) "${
            DateUtils.formatDotDateTime(startTime)
        }~${DateUtils.formatDotDateTime(endTime)}" else ""

    // The names the coupon centre card (CouponItemBinding3) reads.
    val tipText: String? get() = validityText
    val labelText: String get() = couponName
    /**
     * Each alias reads its backing field on every access, so changes to the var fields showType or
     * isShowRoom show at once.
     */
    val selectStatus: Int get() = showType
    val isExpanded: Boolean get() = isShowRoom
    val receiveStatus: Int get() = give
    val couponType: Int get() = typeExt
}

/*
 * Maps coupon fields to the texts, colors, pixel sizes, visibility flags and arrow animations that
 * a coupon card shows. For ReceiveCoupon, the result is chosen by numeric codes: typeExt,
 * limitType, range and showType. For MyCoupon, the checks combine status, sourceType, giveCount
 * and the nested yxCoupon. The object keeps no state of its own and reads only its arguments and
 * app resources, so calls can come in any order. The closing block re-exposes these helpers under
 * the names the card bindings use.
 */
package cn.teldatro.youxuanapp.business.mine.aftersale

import android.view.View

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.MyCoupon
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ViewAnimator
import com.eltalor.commonrv.util.DisplayUtils

object CouponDisplayHelper {

    /**
     * 获取金额单位
     */
    fun getValueUnit(coupon: ReceiveCoupon): String {
        // typeExt 1 gives the currency symbol string. typeExt 2 gives the amount multiplied by
        // ten, passed through formatTrimmedTwoDecimals; for example, amount 0.85 becomes 8.5
        // before formatting. Any other code gives an empty string.
        return when (coupon.typeExt) {
            1 -> AppContextHolder.getString(R.string.common_rmb)  // 人民币符号
            2 -> PriceFormatUtils.formatTrimmedTwoDecimals(coupon.amount * 10).toString()
            else -> ""
        }
    }

    /**
     * 获取状态文本
     */
    @JvmStatic
    fun getStatusText(showType: Int): String {
        return when (showType) {
            1 -> "去使用"
            2 -> "已使用"
            3 -> "已过期"
            else -> ""
        }
    }

    /**
     * 获取使用门槛文本
     */
    fun getThresholdText(coupon: ReceiveCoupon): String {
        return when (coupon.limitType) {
            0 -> "无门槛"
            1 -> "满${PriceFormatUtils.formatDiscount(coupon.limitAmount)}元使用"
            2 -> "首单使用"
            3 -> "满${coupon.floorCount}件使用"
            else -> ""
        }
    }

    /**
     * 获取数值文本
     */
    fun getValueText(coupon: ReceiveCoupon): String {
        return when (coupon.typeExt) {
            // For typeExt 2 the number itself comes from getValueUnit, so this returns only the
            // suffix character. The !! throws NullPointerException if the formatter returns null.
            1 -> PriceFormatUtils.formatTrimmedTwoDecimals(coupon.amount)!!
            2 -> "折"
            3 -> "免邮"
            else -> ""
        }
    }

    /**
     * 获取范围文本
     */
    fun getScopeText(coupon: ReceiveCoupon): String {
        return when (coupon.range) {
            0 -> "全场通用"
            1 -> {
                // A null rangeExtInfo gives an empty string, and more than one comma-separated
                // entry gives the multi-venue label. Otherwise the text after the first dash is
                // shown: "12-Shoes" gives "Shoes", and with limit 2 "a-b-c" gives "b-c". A value
                // with no dash is returned whole.
                if (coupon.rangeExtInfo == null) {
                    ""
                } else if (coupon.rangeExtInfo!!.split(",").size > 1) {
                    "指定会场"
                } else {
                    val parts = coupon.rangeExtInfo!!.split("-", limit = 2)
                    if (parts.size > 1) parts[1] else parts.last()
                }
            }
            // For range 2, rangeExtInfo is shown as is, and the !! throws if it is null.
            2 -> coupon.rangeExtInfo!!
            else -> ""
        }
    }

    /**
     * 判断是否为折扣类型
     */
    fun isDiscountType(typeExt: Int) = typeExt == 1 || typeExt == 2

    /**
     * 获取标题颜色
     */
    @JvmStatic
    fun getTitleColor(showType: Int): Int {
        return if (showType == 1) {
            ResourceUtils.getColor(R.color.colorFF445E)
        } else {
            ResourceUtils.getColor(R.color.color606060)
        }
    }

    /**
     * 获取副标题颜色
     */
    @JvmStatic
    fun getSubtitleColor(showType: Int): Int {
        return if (showType == 1) {
            ResourceUtils.getColor(R.color.color3C3C3C)
        } else {
            ResourceUtils.getColor(R.color.color_999)
        }
    }

    /**
     * 计算间距
     */
    fun getSpacingPx(typeExt: Int): Int {
        // typeExt 2 uses 25sp and every other code uses 12sp. The value is converted with
        // DisplayUtils.spToPx and truncated by toInt.
        val spacingSp = when (typeExt) {
            2 -> 25f
            3 -> 12f
            else -> 12f
        }
        return DisplayUtils.spToPx(spacingSp).toInt()
    }

    /**
     * 计算左右边距
     */
    fun getMarginPx(typeExt: Int): Int {
        // typeExt 1 and 3 use 25sp, while 2 and any other code use 12sp. The value is converted
        // and truncated the same way as in getSpacingPx.
        val marginSp = when (typeExt) {
            1 -> 25f
            2 -> 12f
            3 -> 25f
            else -> 12f
        }
        return DisplayUtils.spToPx(marginSp).toInt()
    }

    /**
     * 判断优惠券是否可用
     */
    @JvmStatic
    fun isAvailable(coupon: MyCoupon?): Boolean {
        // The checks run in order, and the first one that fails returns false. A null yxCoupon
        // passes the final check because null != 0 is true in Kotlin.
        if (coupon == null) return false

        // sourceType为3的特殊处理
        if (coupon.sourceType == 3) {
            return false
        }

        // 检查giveCount是否大于0
        if (coupon.giveCount <= 0) {
            return false
        }

        // 正常可用条件：status为1且yxCoupon对象不存在或give不为0
        return coupon.status == 1 && coupon.yxCoupon?.give != 0
    }

    /**
     * 判断优惠券是否不可用
     */
    @JvmStatic
    fun isUnavailable(coupon: MyCoupon): Boolean {
        // sourceType为3的特殊处理
        if (coupon.sourceType == 3) return true

        // 仅当status为1且yxCoupon的give为1时可用
        return !(coupon.status == 1 && coupon.yxCoupon?.give == 1)
    }

    /**
     * 获取领取状态文本
     */
    @JvmStatic
    fun getReceiveStatusText(coupon: ReceiveCoupon): String {
        // Only showType 1 maps to the fixed "已领完" text; every other value uses the to_be_receive
        // string resource.
        return if (coupon.showType == 1) {
            "已领完"
        } else {
            ResourceUtils.getString2(R.string.to_be_receive)
        }
    }

    /**
     * 判断是否是多店券
     */
    @JvmStatic
    fun isMultiShopUsable(coupon: MyCoupon): Boolean {
        // True only when status is 1, yxCoupon is non-null, its range is 1 and rangeExtInfo holds
        // at least two comma-separated entries, such as "a,b".
        if (coupon.status != 1) return false

        val yxCoupon = coupon.yxCoupon ?: return false
        return when (yxCoupon.range) {
            0 -> false
            1 -> {
                if (yxCoupon.rangeExtInfo !=null && yxCoupon.rangeExtInfo!!.split(",").size > 1) {
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Applies the same comma-count test as isMultiShopUsable, directly on the ReceiveCoupon, with
     * no status or yxCoupon check.
     */
    @JvmStatic
    fun hasMultipleShops(coupon: ReceiveCoupon): Boolean {
        return when (coupon.range) {
            0 -> false
            1 -> {
                if (coupon.rangeExtInfo != null && coupon.rangeExtInfo!!.split(",").size > 1) {
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * 展开状态下会场数量是否超过15个
     */
    @JvmStatic
    fun hasManyRooms(coupon: ReceiveCoupon): Boolean {
        // True only while the list is expanded and rangeExtInfo splits into more than 15 entries:
        // 16 comma-separated entries give true, 15 give false.
        return coupon.isShowRoom && coupon.rangeExtInfo != null && coupon.rangeExtInfo!!.split(",").size > 15
    }

    /**
     * 执行箭头旋转动画
     */
    @JvmStatic
    fun rotateArrow(arrowView: View, coupon: ReceiveCoupon) {
        if (!coupon.isFirstShowRoom) {
            // Skipped while isFirstShowRoom is true. Otherwise 0 and 180 are passed as the two
            // angles when expanded, and swapped when collapsed.
            ViewAnimator.rotateView(arrowView, if (coupon.isShowRoom) 0f else 180f, if (coupon.isShowRoom) 180f else 0f)
        }
    }

    /**
     * 根据状态执行箭头旋转动画
     */
    @JvmStatic
    fun rotateArrowByState(arrowView: View, isFirstShowRoom: Boolean, isShowRoom: Boolean) {
        if (!isFirstShowRoom) {
            ViewAnimator.rotateView(arrowView, if (isShowRoom) 0f else 180f, if (isShowRoom) 180f else 0f)
        }
    }
    // The names the coupon card bindings (CouponItemBinding, CouponItemBinding3) call, each the
    // helper above that does that job.
    @JvmStatic
    fun isUseRuleHidden(coupon: MyCoupon) = isUnavailable(coupon)

    @JvmStatic
    fun isLogoVisible(coupon: MyCoupon) = isMultiShopUsable(coupon)

    @JvmStatic
    fun isValueVisible(coupon: MyCoupon?) = isAvailable(coupon)

    @JvmStatic
    fun isTitleVisible(coupon: ReceiveCoupon) = hasManyRooms(coupon)

    @JvmStatic
    fun hasManyShops(coupon: ReceiveCoupon) = hasManyRooms(coupon)

    /**
     * This overload and getValueText(ReceiveCoupon) are chosen by argument type, and the same
     * holds for the two getStatusText functions, so an Int goes to the status text and a coupon to
     * its own helper.
     */
    @JvmStatic
    fun getValueText(showType: Int) = getStatusText(showType)

    @JvmStatic
    fun getTextColor(showType: Int) = getTitleColor(showType)

    @JvmStatic
    fun getCountTextColor(showType: Int) = getSubtitleColor(showType)

    @JvmStatic
    fun bindLogo(arrowView: View, coupon: ReceiveCoupon) = rotateArrow(arrowView, coupon)

    fun getLimitText(coupon: ReceiveCoupon) = getValueText(coupon)

    fun getTypeText(coupon: ReceiveCoupon) = getValueUnit(coupon)

    fun getExpireText(coupon: ReceiveCoupon) = getThresholdText(coupon)

    fun getStatusText(coupon: ReceiveCoupon) = getScopeText(coupon)

    fun getTypeTextStyle(typeExt: Int) = getSpacingPx(typeExt)

    fun isTypeVisible(typeExt: Int) = isDiscountType(typeExt)

    fun getLimitTextStyle(typeExt: Int) = getMarginPx(typeExt)
}

/*
 * Maps an order detail to the discount text for its summary row, trying a multi-item promotion
 * first, then a discountType above zero, then the first coupon; a null bean or no match gives
 * null.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils

object DiscountLabelMapper : Function<OrderDetailBean, String> {
    override fun apply(bean: OrderDetailBean?): String? = when {
        bean?.actMorePromotion?.actName.isNullOrEmpty().not() -> {
            // Discount minus allowanceAmount, each defaulting to 0.0: discount 10.0 and allowance
            // 3.0 give 7.0, shown with a leading minus.
            val discount = (bean?.order?.discount ?: 0.0) - (bean?.order?.allowanceAmount?: 0.0)
            "-" + PriceFormatUtils.formatPriceWithSymbol(discount)
        }

        (bean?.order?.discountType ?: 0) > 0 -> {
            val discount = (bean?.order?.discount?: 0.0) - (bean?.order?.allowanceAmount ?: 0.0)
            "-" + PriceFormatUtils.formatPriceWithSymbol(discount)
        }

        else -> {
            val listCoupon = bean?.yxCouponList
            val coupon = listCoupon?.firstOrNull()
            // firstOrNull on a non-empty list can still return a null element, so both checks are
            // needed.
            if (!listCoupon.isNullOrEmpty() && coupon != null) {
                val amount = coupon.amount
                // typeExt 1 shows the amount off, 2 goes through formatDiscountText, and 3 and any
                // other value get fixed labels.
                when (coupon.typeExt) {
                    1 -> "-" + PriceFormatUtils.formatPriceWithSymbol(amount)
                    2 -> PriceFormatUtils.formatDiscountText(amount).toString()
                    3 -> "免邮"
                    else -> "其他优惠"
                }
            } else null
        }
    }
}

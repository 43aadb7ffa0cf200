/*
 * Picks the promotion label in the same branch order as DiscountLabelMapper: multi-item promotion
 * first, then discountType 1–2, 3–4 or another positive value, and last a coupon label, given only
 * when the first coupon's name is non-empty.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean

object PromotionLabelMapper : Function<OrderDetailBean, String> {
    override fun apply(bean: OrderDetailBean?): String? = when {
        bean?.actMorePromotion?.actName.isNullOrEmpty().not() -> "多件促销"

        bean?.order?.discountType?.let { it > 0 } == true -> {
            when (bean?.order?.discountType) {
                1, 2 -> "满减优惠"
                3, 4 -> "满折优惠"
                else -> "活动优惠"
            }
        }

        else -> {
            val listCoupon = bean?.yxCouponList
            if (listCoupon.isNullOrEmpty().not() && listCoupon?.get(0)?.couponName?.isNotEmpty() == true) "优惠券" else null
        }
    }
}

package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon

/**
 * Every field is optional; isMakeUpTheBill alone defaults to 0 instead of null, so its getter
 * returns 0 when it is left unset.
 */
data class DiscountType(
    var actDiscountId: String? = null,
    var actMorePromotionId: String? = null,
    var userYxCouponId: String? = null,
    private var tips1: String? = null,
    private var tips2: String? = null,
    private var isCoupon: Boolean? = null,
    private var isMakeUpTheBill: Int? = 0,
    var actDiscountMap: List<Coupon>? = null
) {
    fun getTips1(): String? {
        return tips1
    }

    fun getTips2(): String? {
        return tips2
    }

    fun getIsCoupon(): Boolean? {
        return isCoupon
    }

    fun getIsMakeUpTheBill(): Int? {
        return isMakeUpTheBill
    }

    // Read by the header binding: the coupon flag, and 1 when the brand can still make up the bill.
    fun getCoupon(): Boolean? = isCoupon

    fun getDiscountType(): Int? = isMakeUpTheBill
}

val DiscountType.isCoupon: Boolean? get() = getIsCoupon()

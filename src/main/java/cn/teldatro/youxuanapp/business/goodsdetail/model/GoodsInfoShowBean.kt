/*
 * Holds activity, pricing, stock, countdown, coupon and promotion values as one mutable record;
 * nothing here derives them, so callers set and read each field directly.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

/**
 * Every parameter has a default, so a no-argument call yields empty strings, false flags, zero
 * times and a null coupon list.
 */
data class GoodsInfoShowBean(
    var actValue: String = "",
    var actName: String = "",
    var actResShow: Boolean = false,
    var realPrice: String? = "",
    var marketPrice: String? = "",
    var goodsNumber: String? = "",
    var isSoonOver: Boolean = false,   // 即将结束
    var soonProgress: Int = 100,
    var popular: String = "",
    var discount: String? = "",
    var isShowTime: Boolean = false,
    var currentTime: Long = 0,
    var endTime: Long = 0,
    var goodsName: String? = "",
    var description: String? = "",
    var couponShow: Boolean = false,
    var couponName: List<String>? = null,
    var ifMultiplePrice: Boolean = false,
    var price: String? = "",
    var popularity: String = "",
    var serviceText: String = "",
    var discountTitle: String = "",
    var showPromotion: Boolean = false,
    var promotionDetail: String = "",
)

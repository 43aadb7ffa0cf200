/*
 * Order detail payload with a Moshi-generated adapter; only order is non-null, while the
 * promotion, purchase, coupon list and delay may be null.
 */
package cn.teldatro.youxuanapp.business.order.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Promotion
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailBean (
    val actMorePromotion: Promotion?,
    val order: DetailOrder,
    val purchaseWould: PurchaseWould?,
    val yxCouponList: List<Coupon>?,
    val showDelay: Int?
)

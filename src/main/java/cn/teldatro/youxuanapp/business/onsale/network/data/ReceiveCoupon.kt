/*
 * Coupon record parsed by Moshi that also serves as a multi-type list item. Its item type is taken
 * directly from typeExt, so a list adapter picks a layout from that server value. Only couponName,
 * hasReceived, rangeExt and rangeExtInfo may be null.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiveCoupon(
    val amount: Double,
    val couponName: String?,
    val endTime: Long,
    val expiryDate: Int,
    val expiryDateType: Int,
    val floorCount: Int,
    val give: Int,
    val hasReceived: Boolean?,
    val limitAmount: Double,
    val limitType: Int,
    val range: Int,
    val rangeExt: String?,
    val rangeExtInfo: String?,
    val showType: Int,
    val startTime: Long,
    val typeExt: Int,
    val yxCouponId: Int
) : MultiItemEntity {
    /**
     * For example, a coupon with typeExt 2 reports itemType 2.
     */
    override val itemType : Int get() {
        return typeExt
    }
}

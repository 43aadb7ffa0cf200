/*
 * Models a coupon held by a user as Moshi reads it from JSON, with coupon details nested in a
 * ReceiveCoupon. Non-null fields are required, and nullable ones become null when absent.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyCoupon(
    val addTime: Long,
    val count: Int,
    val doneeGrantTime: Long,
    val doneeUserTime: Long,
    val giveCount: Int,
    val grantQuantity: Int?,
    val grantTime: Long,
    val operateUserId: Int,
    val orderId: Int?,
    val providerUserId: Int?,
    val shopId: Int,
    val shopName: String?,
    val sortOrder: Int,
    val sourceType: Int,
    val status: Int,
    val userId: Int,
    val userName: String?,
    val userTime: Long?,
    val userType: Int?,
    val userYxCouponId: Int,
    val yxCoupon: ReceiveCoupon?,
    val yxCouponId: Int,
)

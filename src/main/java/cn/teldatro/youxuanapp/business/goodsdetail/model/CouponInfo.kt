/*
 * Holds two optional coupon ids; either may be null or missing in JSON.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(val userYxCouponId: Int?, val yxCouponId: Int?)

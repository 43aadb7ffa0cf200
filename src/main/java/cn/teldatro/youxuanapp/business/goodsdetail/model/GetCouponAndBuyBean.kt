/*
 * Wraps an optional list of CouponInfo entries under the key couponInfoList.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCouponAndBuyBean(val couponInfoList: List<CouponInfo>?)

/*
 * Wraps a nullable list of ReceiveCoupon items; Moshi generates its JSON adapter.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiveCouponListBean(
    val receiveCouponList: List<ReceiveCoupon>?
)

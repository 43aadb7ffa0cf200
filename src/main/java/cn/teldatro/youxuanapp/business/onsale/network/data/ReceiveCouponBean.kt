/*
 * Class marked for Moshi adapter generation that declares no properties.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiveCouponBean () {
}

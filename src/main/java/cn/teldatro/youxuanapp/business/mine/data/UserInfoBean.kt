/*
 * Parsed user-info payload; a missing isShop defaults to 0, while user and shop may be null.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoBean(
     val audit: Int,
     val couponCount: Int,
     val isForcedUpdate: Int,
     val user: User?,
     val isShop: Int = 0,
     val shop: Shop?
)

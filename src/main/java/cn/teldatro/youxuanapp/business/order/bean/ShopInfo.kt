/*
 * Wraps one non-null Shop, and Serializable like Shop itself.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter =true)
data class ShopInfo(
    @Json(name = "shop")
    val shop: Shop
) : Serializable

/*
 * Carries a shop's id, name, state, images and display flags, and implements Serializable. Only
 * shopId and shopName are non-null; the other five fields are nullable, and each @Json name
 * matches its property name.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter =true)
data class Shop(
    @Json(name = "customServiceImage")
    val customServiceImage: String?,
    @Json(name = "isShowStoreGoodsGroup")
    val isShowStoreGoodsGroup: Int?,
    @Json(name = "isShowSystemSecommendation")
    val isShowSystemSecommendation: Int?,
    @Json(name = "shopId")
    val shopId: String,
    @Json(name = "shopName")
    val shopName: String,
    @Json(name = "shopState")
    val shopState: Int?,
    @Json(name = "portraitUrl")
    val portraitUrl: String?
) : Serializable

/*
 * Wraps a single required ShopVo, read from or written as JSON.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetShopBean(
    val shopVo: ShopVo
)

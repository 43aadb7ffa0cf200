/*
 * Holds two nullable ids; an absent expressTemplateId becomes 0.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpressTemplateInfo(
    val expressTemplateId: Int? = 0,
    val goodsId: Int?
)

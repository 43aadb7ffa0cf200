/*
 * Wraps the nullable list of brands returned by the brand-list request.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandList(
    val goodsGroupList: List<Brand>?
)

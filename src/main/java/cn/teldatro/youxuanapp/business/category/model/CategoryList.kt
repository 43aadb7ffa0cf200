package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonClass

/**
 * This wraps the categoryList response field of /api/category/list. The list itself may be null.
 */
@JsonClass(generateAdapter = true)
data class CategoryList(
    val categoryList: List<Category>?
)

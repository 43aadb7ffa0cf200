package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonClass

/**
 * The poster of one category from /api/category/get; a null or empty imageUrl shows no poster.
 */
@JsonClass(generateAdapter = true)
data class CategoryPoster(
    val imageUrl: String?
)

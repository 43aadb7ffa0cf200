/*
 * Models one category of common problems, with its title, sort order and problem entries; only
 * categoryName must be non-null.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonProblem(
    val categoryId: Int? = 0,
    val categoryName: String,
    val commonProblemId: Int? = 0,
    val commonProblemListList: List<CommonProblemList>?,
    val sortOrder: Int? = 0,
    val title: String? = ""
)

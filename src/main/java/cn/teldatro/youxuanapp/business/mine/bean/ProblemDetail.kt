/*
 * Moshi-generated adapter reads this; an absent content or title becomes an empty string.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProblemDetail( val categoryId: Int,
                           val categoryName: String,val commonProblemId: Int,val content: String? ="",val title: String? ="")

/*
 * One problem entry in a category, with its id and title, both required.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonProblemList(
    val commonProblemId: Int,
    val problemTitle: String
)

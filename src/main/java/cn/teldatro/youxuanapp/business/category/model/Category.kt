/*
 * One category; selected is @Transient UI state, left out of JSON and false by default.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val id: Int,
    val name: String,
    val sort: Int,
    @Transient var selected: Boolean = false
)

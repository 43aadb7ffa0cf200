/*
 * Search response holding a required count and two nullable lists.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult(
    val count: Int,
    val goodsGroupList: List<SearchBrand>?,
    val goodsList: List<SearchGood>?
)

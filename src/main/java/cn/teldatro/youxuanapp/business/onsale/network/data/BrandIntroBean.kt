/*
 * Wraps the brandCategoryList array, which stays null when a response lacks that key.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandIntroBean(
    val brandCategoryList: List<BrandIntro>?
)

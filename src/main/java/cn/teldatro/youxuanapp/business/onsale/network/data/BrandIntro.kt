/*
 * One brand category entry read and written by BrandIntroJsonAdapter. Every field is nullable, and
 * a key absent from the JSON takes its default of 0 or an empty string.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandIntro(
    val addTime: Long?=0,
    val brandCategoryId: Int?=0,
    val brandCategoryName: String?="",
    val brandParentId: Int?=0,
    val brandParentName: String?="",
    val classifyInfo: String?="",
    val evaluation: String?="",
    val evaluationReason: String?="",
    val groupId: Int?=0,
    val introduce: String?="",
    val proposal: String?="",
    val sort: Int?=0,
    val state: Int?=0,
    val tag: String?="",
    val updateTime: Long?=0
)

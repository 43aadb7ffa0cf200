/*
 * Holds two nullable home title lists, which a Moshi adapter requested by the annotation maps to
 * JSON.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTitleBean(
    val brandCategoryClassifyList: List<HomeTitleFirstBean>?,
    val homePageTitleOfAppletList: List<HomeTitleSecondBean>?,
)

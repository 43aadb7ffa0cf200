/*
 * One after-sale comment image, holding only a nullable imageUrl.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AfterSalesCommentImage(
    val imageUrl: String?
)

/*
 * Moshi-parsed tappable region of an image: position, size, unit, and an action with its
 * parameter.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)//图片跳转区域
data class ImageArea(
    val action: String?,
    val height: Double = 0.0,
    val param: Param?,
    val unit: String?,
    val width: Double = 0.0,
    val x: Float = 0.0f,
    val y: Float = 0.0f
)

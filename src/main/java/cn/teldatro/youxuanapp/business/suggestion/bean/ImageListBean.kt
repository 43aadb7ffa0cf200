/*
 * Wrapper for a list of images under the key imageList; the list and its entries may both be null.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageListBean(
    val imageList: List<Image?>?
)

/*
 * Holds the one required share-image path, which GoodsPosterBeanJsonAdapter reads and writes.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsPosterBean(
        val shareImagePath: String
)

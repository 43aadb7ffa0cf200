/*
 * Holds an optional ActLive list and an isLimit flag, defaulting to false.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeLiveBean(
//    是否有更多需要限制，是否展示全部
    val actLives: List<ActLive>?, val isLimit: Boolean = false)

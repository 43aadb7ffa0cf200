/*
 * Holds one flag, promote, which defaults to false when absent.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val promote: Boolean=false
)

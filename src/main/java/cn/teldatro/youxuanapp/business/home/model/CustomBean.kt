/*
 * Wraps one required activity area under the activityAreaVo key.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomBean(
    val activityAreaVo: ActivityCustom
)

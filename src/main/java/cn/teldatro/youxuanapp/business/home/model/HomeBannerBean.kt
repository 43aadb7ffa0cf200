/*
 * Wraps the ActBanner list that HomeBannerBeanJsonAdapter reads and writes.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeBannerBean(val actBannerList: List<ActBanner>)

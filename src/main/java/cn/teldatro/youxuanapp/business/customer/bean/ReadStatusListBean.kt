package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonClass

/**
 * Describe:阅读状态
 */
@JsonClass(generateAdapter = true)
data class ReadStatusListBean(
		val serviceReadStatus: List<ReadStatusBean>?
)

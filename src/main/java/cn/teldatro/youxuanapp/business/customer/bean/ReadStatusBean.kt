package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonClass

/**
 * Describe:阅读状态
 */
@JsonClass(generateAdapter = true)
data class ReadStatusBean(
		val numOfUnRead: Int = 0,//未读数
		var serviceStatus: Int = 0,//0-处理中 2-完结 3-终止
)

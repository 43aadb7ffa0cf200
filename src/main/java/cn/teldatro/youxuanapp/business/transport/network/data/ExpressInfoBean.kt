package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass

/**
 *物流信息
 *
 */
@JsonClass(generateAdapter = true)
data class ExpressInfoBean(val expressDetailInfo: List<ExpressDetailInfo>?)

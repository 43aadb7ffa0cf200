package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass

/**
 * 物流公司列表
 *
 */
@JsonClass(generateAdapter = true)
data class ExpressListBean(
    val count: Int?,
    val expressList: List<Express>?
)

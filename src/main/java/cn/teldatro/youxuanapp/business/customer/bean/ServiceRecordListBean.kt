/*
 * Wraps a nullable list of ServiceRecordBean for a generated Moshi adapter.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRecordListBean(
    val serviceRecordList: List<ServiceRecordBean>?
)

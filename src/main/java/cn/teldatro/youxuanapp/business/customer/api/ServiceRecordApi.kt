/*
 * Declares three suspending Retrofit POST calls for customer service records: a list, one record's
 * detail and read status. Each sends a string-keyed map as the request body and returns the reply
 * inside WgResult, so callers must run inside a coroutine.
 */
package cn.teldatro.youxuanapp.business.customer.api

import cn.teldatro.youxuanapp.business.customer.bean.ReadStatusListBean
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordListBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ServiceRecordApi {

    @POST("/api/customer-service/service-record/list")
    suspend fun fetchServiceRecordList(@Body params: Map<String, String?>): WgResult<ServiceRecordListBean>

    @POST("/api/customer-service/service-record/detail")
    suspend fun fetchServiceRecordDetail(@Body params: Map<String, String?>): WgResult<ServiceRecordDetailBean>

    /**
     * The reply holds one unread count and service status per record.
     */
    @POST("/api/customer-service/service-record/read-status")
    suspend fun fetchReadStatus(@Body params: Map<String, String?>): WgResult<ReadStatusListBean>
}

/*
 * Declares Retrofit suspend calls that POST a map of parameters as the request body and get each
 * reply wrapped in WgResult, to load or cancel an after-sale request.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import retrofit2.http.Body
import retrofit2.http.POST

interface AfterSaleApi {

    /**
     * Unlike the two cancel calls, this map's values may be null.
     */
    @POST("/api/after-sale/get")
    suspend fun getAfterSaleDetail(@Body params: Map<String, String?>): WgResult<AfterSaleDetailBean>

    @POST("/api/after-sale/before-send/cancel")
    suspend fun cancelBeforeSend(@Body params: Map<String, String>): WgResult<Any>

    @POST("/api/after-sale/cancel")
    suspend fun cancelAfterSale(@Body params: Map<String, String>): WgResult<Any>

}

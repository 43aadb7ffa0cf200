/*
 * Retrofit service for the last-browsed-shop, app-config and customer-service endpoints; each
 * method is a suspend call that returns a WgResult, and loadShop in the view model calls
 * getLastBrowseShop.
 */
package cn.teldatro.youxuanapp.common.base

import cn.teldatro.youxuanapp.common.net.model.CustomService
import cn.teldatro.youxuanapp.common.net.model.CustomServiceId
import cn.teldatro.youxuanapp.common.net.model.GetShopBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from emitting wildcard types for the Map parameters, which Retrofit rejects in
 * method signatures.
 */
@JvmSuppressWildcards
interface WgApi {
    @POST("/api/user/shop/last-browse/get")
    suspend fun getLastBrowseShop(@Body map:Map<String,String?>): WgResult<GetShopBean>

    @GET("/api/app/config/get")
    suspend fun getAppConfig(@Query("key") type:String):WgResult<CustomServiceId>

    @POST("/api/customer-service/info/get")
    suspend fun getCustomServiceInfo(@Body map:Map<String, Any>):WgResult<CustomService>
}

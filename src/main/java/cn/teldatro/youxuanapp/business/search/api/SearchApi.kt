/*
 * Declares the Retrofit search endpoint. It posts a string map as the request body and returns the
 * result wrapped in WgResult.
 */
package cn.teldatro.youxuanapp.business.search.api

import cn.teldatro.youxuanapp.business.search.model.SearchResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    @POST("/api/goods/search")
    suspend fun searchGoods(@Body body: Map<String, String>): WgResult<SearchResult>
}

/*
 * Retrofit endpoint that fetches the app's about configuration with a GET request, wrapped in
 * WgResult.
 */
package cn.teldatro.youxuanapp.business.about.api

import cn.teldatro.youxuanapp.business.about.bean.AboutInfoBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.GET

interface AboutApi {
    @GET("/api/app/config/get")
    suspend fun fetchAboutConfig(): WgResult<AboutInfoBean>
}

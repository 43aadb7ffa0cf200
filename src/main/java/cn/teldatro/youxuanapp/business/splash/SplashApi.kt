/*
 * Declares the Retrofit call that fetches the version-check result.
 */
package cn.teldatro.youxuanapp.business.splash

import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.GET

interface SplashApi {

    @GET("/api/app/sys/check-version")
    suspend fun checkVersion(): WgResult<UpdateBean>

}

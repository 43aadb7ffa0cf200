/*
 * Retrofit interface whose suspend call posts a map of strings as the body to the logout endpoint.
 */
package cn.teldatro.youxuanapp.business.setting.auth

import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

interface LogoutApi {

    @POST("/api/user/logout")
    suspend fun logout(@Body params: Map<String, String>): WgResult<Any>
}

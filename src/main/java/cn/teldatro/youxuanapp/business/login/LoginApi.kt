/*
 * Retrofit endpoints that log a user in, either by account or by UUID, each posting a string map
 * as the JSON body and returning a wrapped LoginBean.
 */
package cn.teldatro.youxuanapp.business.login

import cn.teldatro.youxuanapp.common.net.model.LoginBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("/api/user/account/login")
    suspend fun loginByAccount(@Body params: Map<String, String>): WgResult<LoginBean>

    @POST("/api/user/uuid/login")
    suspend fun loginByUuid(@Body params: Map<String, String>): WgResult<LoginBean>
}

/*
 * Declares Retrofit suspend endpoints for submitting feedback as a map body, reading an upload
 * config value and posting multipart image parts. uploadImages has no fixed path: its @Url
 * argument sets the request address on each call, and every part goes in a single request.
 */
package cn.teldatro.youxuanapp.business.transport.api

import cn.teldatro.youxuanapp.business.suggestion.bean.ImageListBean
import cn.teldatro.youxuanapp.business.suggestion.bean.UploadUrlBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FeedbackApi {

    /**
     * 提交反馈信息
     */
    @POST("/api/personal-setting/complaintsAndSuggestions/submit")
    suspend fun submitComplaint(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<Any>


    //图片上传相关
    /**
     * 获取上传文件接口地址
     */
    @GET("/api/app/config/get?key=uploadurl")
    suspend fun getUploadUrl(): WgResult<UploadUrlBean>

    /**
     * 上传文件到服务端
     */
    @Multipart
    @POST()
    suspend fun uploadImages(@Url path: String, @Part files: List<MultipartBody.Part>): WgResult<ImageListBean>


}

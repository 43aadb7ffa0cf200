/*
 * Keeps one shared ApiManager that builds an OkHttp client and a Retrofit instance lazily from
 * builders passed to setBuilders or init. Every companion and RetrofitManager accessor returns the
 * same Holder instance. setBuilders must run before retrofit or cancelAll is first used, since the
 * lazy blocks read lateinit builders. Once built, the client and Retrofit stay fixed, so later
 * builder calls change nothing.
 */
package cn.teldatro.youxuanapp.common.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiManager {
    object Holder { val manager = ApiManager() }

    companion object {
        //全局单例
        val apiImp: ApiManager = Holder.manager
            get() = field

        @get:JvmName("instanceProperty")
        val instance: ApiManager get() = apiImp

        fun getInstance(): ApiManager = apiImp

        fun instance(): ApiManager = apiImp
    }

    object RetrofitManager {
        fun getInstance(): ApiManager = apiImp
    }

    private lateinit var okHttpBuilder: OkHttpClient.Builder

    private lateinit var retrofitBuilder: Retrofit.Builder

    /**
     * Built once and shared by retrofit and cancelAll, so cancelling reaches the calls Retrofit
     * made.
     */
    private val okHttpClient by lazy {
        okHttpBuilder.build()
    }

    val retrofit: Retrofit by lazy {
        retrofitBuilder.client(okHttpClient)
            .build()
    }

    fun cancelAll() {
        okHttpClient.dispatcher
            .cancelAll()
    }

    fun setBuilders(okHttpBuilder: OkHttpClient.Builder, retrofitBuilder: Retrofit.Builder) {
        this.okHttpBuilder = okHttpBuilder
        this.retrofitBuilder = retrofitBuilder
    }

    fun init(okHttpBuilder: OkHttpClient.Builder, retrofitBuilder: Retrofit.Builder) = setBuilders(okHttpBuilder, retrofitBuilder)

    /**
     * Drops the requests of an ended session; the client stays usable, and the token header is
     * read per request, so nothing else needs rebuilding.
     */
    fun reset() = cancelAll()

    fun destory() = cancelAll()
}

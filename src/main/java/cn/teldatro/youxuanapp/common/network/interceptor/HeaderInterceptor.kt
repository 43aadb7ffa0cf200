/*
 * An OkHttp interceptor that adds fixed client headers and, when a user is logged in, their token
 * to each outgoing request.
 */
package cn.teldatro.youxuanapp.common.network.interceptor

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * The version value is read once, when the interceptor is constructed.
     */
    private var defaultHeaders = mapOf(
        "CLI-SOURCE" to "android-c",
        "APP-VERSION" to AppUtils.getVersionName(AppContextHolder.instance),
        "CLI-CHANNEL" to "XM-C",
        "API-VERSION" to "1.0.0"
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()
        if (defaultHeaders.isNotEmpty()) {
            for ((key, value) in defaultHeaders) {
                builder.addHeader(key, value)
            }
        }
        // Read per request, so login and logout apply without rebuilding the client; addHeader
        // appends rather than replaces an existing value.
        val loginBean = UserSession.instance.loginBean
        if (loginBean != null) {
            builder.addHeader("X-AUTH-TOKEN", loginBean.token)
        }
        return chain.proceed(builder.build())
    }
}

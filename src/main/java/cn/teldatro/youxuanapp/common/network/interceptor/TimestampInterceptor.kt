/*
 * Copies the response's Current-Ts header into UserSession.lastActiveTime after each call; a
 * non-numeric value makes toLong throw inside the call.
 */
package cn.teldatro.youxuanapp.common.network.interceptor

import cn.teldatro.youxuanapp.common.utils.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class TimestampInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val proceed = chain.proceed(request)
        val ts = proceed.headers["Current-Ts"]
        if (ts != null) {
            UserSession.instance.lastActiveTime = ts.toLong()
        }
        return proceed
    }
}

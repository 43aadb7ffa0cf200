package cn.teldatro.youxuanapp.common.network.interceptor

import cn.teldatro.youxuanapp.common.utils.UserSession
import k.g0
import k.z

class TimestampInterceptor : z {
    override fun a(chain: z.a): g0 {
        val request = chain.x()
        val proceed = chain.a(request)
        // Read after the call returns. A non-numeric value makes toLong throw.
        val ts = proceed.u().a("Current-Ts")
        if (ts != null) {
            UserSession.instance.lastActiveTime = ts.toLong()
        }
        return proceed
    }
}

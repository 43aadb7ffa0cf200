package cn.teldatro.youxuanapp.common.network

import k.c0
import n.u

class ApiManager {
    object Holder { val manager = ApiManager() }

    companion object {
        //全局单例
        val apiImp: ApiManager = Holder.manager
            get() = field
    }

    private lateinit var okHttpBuilder: c0.a

    private lateinit var retrofitBuilder: u.b

    private val okHttpClient by lazy {
        okHttpBuilder.b()
    }

    val retrofit: u by lazy {
        retrofitBuilder.g(okHttpClient)
            .e()
    }

    fun cancelAll() {
        okHttpClient.n()
            .a()
    }

    /**
     * Must run before retrofit or cancelAll is first read. Both are lazy and cached, so later
     * calls do not change them.
     */
    fun setBuilders(okHttpBuilder: c0.a, retrofitBuilder: u.b) {
        this.okHttpBuilder = okHttpBuilder
        this.retrofitBuilder = retrofitBuilder
    }
}

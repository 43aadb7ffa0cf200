/*
 * App Startup initializer that brings up the live SDK with the given context, logging a debug line
 * first. Because it depends on CoreInitializer, it runs only after that one has finished.
 */
package cn.teldatro.youxuanapp.live

import android.content.Context
import androidx.startup.Initializer
import cn.teldatro.youxuanapp.common.CoreInitializer
import cn.teldatro.youxuanapp.live.sdk.core.LiveSdk
import timber.log.Timber

class LiveInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        //表示当前的初始化器依赖于CoreInitializer这个初始化器，
        //即CoreInitializer先于LiveInitializer执行
        return listOf(CoreInitializer::class.java)
    }

    override fun create(context: Context) {
        initLive(context)
    }

    private fun initLive(context: Context) {
        Timber.d("start init live")
        // init runs on the lazily created singleton, so every caller shares one LiveSdk.
        LiveSdk.getInstance().init(context)
    }
}

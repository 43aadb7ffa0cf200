/*
 * Hooks the app's startup work into androidx.startup: CoreInitializer runs first through
 * dependencies, then create calls init, which calls startInit to log and run AppStartupHelper's
 * init, and this instance is returned as the result.
 */
package cn.teldatro.youxuanapp

import android.content.Context
import androidx.startup.Initializer
import cn.teldatro.youxuanapp.common.CoreInitializer
import cn.teldatro.youxuanapp.common.utils.AppStartupHelper
import timber.log.Timber

class AppInitializer : Initializer<AppInitializer> {

    /**
     * 需要再init之前完成的initializer
     * @return 初始化器列表
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(CoreInitializer::class.java)

    override fun create(context: Context): AppInitializer {
        return init(context)
    }

    private fun startInit(context: Context): AppInitializer {
        Timber.d("start init")
        AppStartupHelper.getInstanceLazy().init()
        return this
    }

    fun init(context: Context): AppInitializer {
        startInit(context)
        return this
    }
}

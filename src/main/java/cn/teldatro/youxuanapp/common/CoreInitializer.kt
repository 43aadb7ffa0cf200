/*
 * Runs at app startup through androidx.startup and needs no other initializer. It plants the
 * Timber tree first so later log lines are kept, then attaches the application context to the
 * shared holder and returns it.
 */
package cn.teldatro.youxuanapp.common

import android.content.Context

import androidx.startup.Initializer

import cn.teldatro.youxuanapp.common.utils.PriorityFilterTree
import timber.log.Timber

class CoreInitializer : Initializer<AppContextHolder> {
    override fun create(context: Context): AppContextHolder {
        Timber.plant(PriorityFilterTree())
        Timber.d("start init core")
        return AppContextHolder.appHolder.attach(context.applicationContext)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

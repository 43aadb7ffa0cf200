/*
 * A Timber debug tree that drops VERBOSE, DEBUG and INFO messages and passes WARN, ERROR and
 * ASSERT to DebugTree's usual logcat output.
 */
package cn.teldatro.youxuanapp.common.utils

import android.util.Log
import timber.log.Timber

/**
 * 只打印指定等级及以上的日志（ERROR > WARN > INFO > DEBUG > VERBOSE）
 */
open class PriorityFilterTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) {
            return
        }
        super.log(priority, tag, message, t)
    }
}

package cn.teldatro.youxuanapp.common.utils

import android.util.Log

/**
 * 只打印指定等级及以上的日志（ERROR > WARN > INFO > DEBUG > VERBOSE）
 */
open class PriorityFilterTree : o.a.a.b() {
    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Anything below WARN (DEBUG, VERBOSE, INFO) is dropped before it reaches the parent.
        if (priority < Log.WARN) {
            return
        }
        super.j(priority, tag, message, t)
    }
}

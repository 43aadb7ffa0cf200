/*
 * Time-based click throttle shared app-wide; canClick() just reads the same check.
 */
package cn.teldatro.youxuanapp.common.utils

object ClickDebouncer {
    private val INTERVAL_MS: Int = 1000
    private var lastTime: Long = 0

    val isNotCanClick: Boolean
        get() {
            val curTime = System.currentTimeMillis()
            val flag = curTime - lastTime >= INTERVAL_MS
            // Updated even on rejected calls, so taps 800 ms apart keep returning false after the
            // first.
            lastTime = curTime
            return flag
        }

    fun canClick(): Boolean = isNotCanClick
}

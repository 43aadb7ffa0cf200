package cn.teldatro.youxuanapp.common.utils

/**
 * Time text for binding expressions (called as TimeUtils.Companion.formatTime).
 */
class TimeUtils {
    companion object {
        fun formatTime(time: Long): String = DateUtils.formatYearMonthDayTime(time)
    }
}

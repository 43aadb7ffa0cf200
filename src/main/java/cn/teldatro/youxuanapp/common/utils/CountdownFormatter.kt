/*
 * Formats milliseconds as mm:ss, truncating sub-second parts and never wrapping minutes into
 * hours: 125000 ms gives 125 s, so "02:05"; 3725000 ms gives "62:05"; 999 ms gives "00:00";
 * endTimeMillis at or before now gives "00:00".
 */
package cn.teldatro.youxuanapp.common.utils

object CountdownFormatter {

    /**
     * 根据结束时间（毫秒时间戳）返回剩余倒计时字符串，格式 mm:ss。
     * 若已过期返回 00:00。
     */
    fun formatRemaining(endTimeMillis: Long): String {
        val remaining = endTimeMillis - System.currentTimeMillis()
        if (remaining <= 0) {
            return "00:00"
        }
        return formatDuration(remaining)
    }

    /**
     * 将毫秒值转换为 mm:ss 格式字符串。
     */
    fun formatDuration(durationMillis: Long): String {
        if (durationMillis <= 0) return "00:00"
        val totalSeconds = (durationMillis / 1000)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val minuteString = when {
            minutes == 0L -> "00"
            minutes >= 10 -> minutes.toString()
            else -> "0${minutes}"
        }
        val secondString = when {
            seconds == 0L -> "00"
            seconds >= 10 -> seconds.toString()
            else -> "0${seconds}"
        }
        return "$minuteString:$secondString"
    }
}

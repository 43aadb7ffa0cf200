/*
 * Formats epoch-millisecond timestamps into fixed Chinese-locale patterns and parses "yyyy-MM-dd
 * HH:mm:ss" strings. The SimpleDateFormat instances are created once and shared by every call on
 * the DateUtils object. Nullable entry points return an empty string or null for missing input
 * instead of formatting. TimeFormatter only forwards to formatYearMonthDayTime.
 */
package cn.teldatro.youxuanapp.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private val YMD_HM_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)

    private val HMS_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
    private val MD_HM_FORMAT = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val YMD_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val YMD_HMS_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val YMD_DOT_FORMAT = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    private val MD_DOT_HM_FORMAT = SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)
    private val YMD_DOT_HM_FORMAT = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    /**
     * The pattern holds a newline, so the output spans two lines, for example "03-05 " and then
     * "14:30".
     */
    private val MD_HM_BREAK_FORMAT = SimpleDateFormat("MM-dd \nHH:mm", Locale.CHINA)
    private val YMD_DOT_HMS_FORMAT = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA)

    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    fun formatMonthDayTime(time: Long?): String {
        if (time == null) return ""
        // DateFormat.format(Object) accepts a Number and treats the Long as milliseconds since the
        // epoch.
        return MD_HM_FORMAT.format(time)
    }

    fun formatMonthDayTimeBreak(time: Long?): String {
        if (time == null) return ""
        return MD_HM_BREAK_FORMAT.format(time)
    }

    fun isCurrentYear(year: Int?): Boolean {
        // A null year never counts as the current year.
        return year != null && getCurrentYear() == year
    }

    fun formatYearMonthDayTime(time: Long): String {
        return YMD_HM_FORMAT.format(time)
    }

    fun formatDotDateTime(time: Long): String {
        return YMD_DOT_HM_FORMAT.format(time)
    }

    fun formatDotDateTimeSeconds(time: Long): String {
        return YMD_DOT_HMS_FORMAT.format(time)
    }

    /**
     * 将日期时间字符串转换为 Date 对象
     *
     * @param dateTimeStr 日期时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 转换后的 Date 对象，字符串为空时返回 null
     */
    fun parseDateTime(dateTimeStr: String?): Date? {
        if (dateTimeStr.isNullOrEmpty()) return null
        // Only null or empty input gives null; text that does not match the pattern makes parse
        // throw ParseException.
        return YMD_HMS_FORMAT.parse(dateTimeStr)
    }

    object TimeFormatter {
        fun formatYearMonthDayTime(time: Long): String = DateUtils.formatYearMonthDayTime(time)
    }
}

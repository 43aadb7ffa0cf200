/*
 * Resolves colors, drawables and strings against the application context held by AppContextHolder,
 * with several names routed to the same few lookups.
 */
package cn.teldatro.youxuanapp.common.utils

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.common.AppContextHolder

object ResourceUtils {

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(AppContextHolder.context, id)
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(AppContextHolder.context, id)
    }

    fun getStringFormat(
        @StringRes stringRes: Int,
        vararg value: Any
    ): String {
        // Loads the raw pattern first and then fills it with String.format in the default locale,
        // so a pattern "%d items" with 3 gives "3 items".
        return String.format(getString2(stringRes), *value)
    }

    fun getString2(id: Int): String {
        return AppContextHolder.context.getString(id)
    }

    fun getString(id: Int): String = getString2(id)

    fun color(id: Int): Int = getColor(id)

    fun fullUrl(url: String?): String = AppUtils.toAbsoluteUrl(url)

    fun divide(value11: Int, value2: Float): Float {
        // Int divided by Float is float division, so 3 / 2f gives 1.5 rather than 1, and a zero
        // divisor yields Infinity or NaN instead of throwing.
        return value11 / value2
    }
}

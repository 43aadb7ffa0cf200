/*
 * Converts whole dp and sp values to pixels with the system display metrics, rounding to nearest;
 * sp uses scaledDensity, so it follows the font-size setting.
 */
package cn.teldatro.youxuanapp.common.utils.density

import android.content.res.Resources
import kotlin.math.roundToInt

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()


fun Int.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()

val Int.dp: Int get() = dpToPx()

val Int.dp2px: Int get() = dpToPx()

/**
 * The conversions above as plain calls.
 */
object IntDimenConverter {
    fun dpToPx(value: Int): Int = value.dpToPx()

    fun spToPx(value: Int): Int = value.spToPx()
}

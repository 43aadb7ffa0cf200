/*
 * Converts dp given as a Double to pixels using the system display density, rounded to nearest.
 */
package cn.teldatro.youxuanapp.common.utils.density

import android.content.res.Resources
import kotlin.math.roundToInt

fun Double.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Double.dp2px: Int get() = dpToPx()

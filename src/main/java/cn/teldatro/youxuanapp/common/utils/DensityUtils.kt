/*
 * Converts dp and sp to pixels as plain calls, forwarding to the density extension functions and
 * to StatusBarUtils for the status bar height.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.content.res.Resources
import cn.teldatro.youxuanapp.common.utils.density.dpToPx
import cn.teldatro.youxuanapp.common.utils.density.spToPx
import kotlin.math.roundToInt

/**
 * dp/sp to px with the system display density, as plain calls.
 */
object DensityUtils {
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    /**
     * Uses the system density and rounds to the nearest pixel: 1.5 dp at density 3 is 4.5, which
     * gives 5 px.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun spToPx(sp: Int): Int = sp.spToPx()

    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    val IntDimenConverter = cn.teldatro.youxuanapp.common.utils.density.IntDimenConverter
}

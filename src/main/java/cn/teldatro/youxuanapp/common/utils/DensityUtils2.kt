/*
 * Converts dp to pixels using the context's display density, adding 0.5 before truncating to round
 * to nearest. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28. The View and
 * object forms delegate to the Context extension.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.view.View

fun Context.dpToPx(dp: Float): Int {
    return (dpToPxFloat(dp) + 0.5f).toInt()
}

fun Context.dpToPxFloat(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

fun View.viewDpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

/** The object form AGVideo calls. */
object DensityUtils2 {
    fun viewDpToPx(view: View, dp: Float): Int = view.viewDpToPx(dp)
}

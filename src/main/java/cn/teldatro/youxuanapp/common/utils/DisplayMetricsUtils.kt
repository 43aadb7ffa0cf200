/*
 * Gives screen sizes and dp/px conversions as companion functions. Sizes read the given context's
 * display metrics, while the conversions use the density from Resources.getSystem(), not from any
 * particular context.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.content.res.Resources

class DisplayMetricsUtils {
    companion object{
        /**
         * 获取屏幕宽度（单位为 px）。
         */
        fun getScreenWidth(context: Context):Int{
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.widthPixels
        }

        /**
         * 获取屏幕高度（单位为 px）。
         */
        fun getScreenHeight(context: Context):Int{
            val displayMetrics = context.resources.displayMetrics
            return displayMetrics.heightPixels
        }

        /**
         * 将 dp 转换为 px
         */
        fun dpToPx(dp:Int):Int{
            val density = Resources.getSystem().displayMetrics.density
            // Truncates without rounding: 3 dp at density 2.75 gives 8.25, so 8 is returned.
            return (dp * density).toInt()
        }

        fun dp2px(dp: Int): Int = dpToPx(dp)

        /**
         * 将 px 转换为 dp
         */
        fun pxToDp(px:Double):Int{
            val density = Resources.getSystem().displayMetrics.density
            // Adds 0.5 to round to nearest: 11 px at density 2.75 gives 4.0 + 0.5, so 4 is
            // returned.
            return (px / density + 0.5).toInt()
        }
    }
}

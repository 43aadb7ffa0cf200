/*
 * Converts dp and sp to pixels and reads screen size from Resources.getSystem(), which gives
 * system display metrics rather than an Activity's. Both converters add 0.5, so callers that
 * truncate with toInt() round to the nearest pixel. getStatusBarHeight looks up the platform dimen
 * by name and returns 60 px when the lookup gives 0.
 */
package com.eltalor.commonrv.util

import android.app.Activity
import android.content.res.Resources

object DisplayUtils {
    /**
     * The object itself, for callers that reach it as DisplayUtils.instance.
     */
    val instance: DisplayUtils
        get() = this

    /**
     * getScreenWidth and getScreenHeight read as properties.
     */
    @get:JvmName("screenWidthPx")
    val screenWidth: Int
        get() = getScreenWidth()

    /**
     * The JVM names keep these property getters from clashing with the getScreenWidth() and
     * getScreenHeight() functions.
     */
    @get:JvmName("screenHeightPx")
    val screenHeight: Int
        get() = getScreenHeight()

    /**
     * dp to px
     */
    fun dpToPx(value: Float): Float {
        val resources = Resources.getSystem()
        val scale = resources.displayMetrics.density
        return value * scale + 0.5f
    }

    /**
     * sp to px
     */
    fun spToPx(value: Float): Float {
        val resources = Resources.getSystem()
        val scale = resources.displayMetrics.scaledDensity
        return value * scale + 0.5f
    }

    /**
     * get screen width
     */
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * get screen height
     */
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getStatusBarHeight(activity: Activity): Int {
        var statusBarHeight = 0
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            statusBarHeight = activity.resources.getDimensionPixelSize(resId)
        } else {
            statusBarHeight = 60
        }
        return statusBarHeight
    }
}

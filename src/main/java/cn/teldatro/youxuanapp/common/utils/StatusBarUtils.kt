/*
 * Helpers that change an activity's status bar: its colour, translucent or transparent drawing
 * with content laid out under it, dark or light icons, its height and full screen. Most names
 * forward to setStatusBarColor, trySetLightStatusBar, setTranslucent, setTransparentStatusBar or
 * setFullScreen, where the work is done. Each call edits the window flags or the decor view's
 * system UI visibility bits, so a later call can undo an earlier one; setStatusBarColor, for
 * example, clears the flag setTranslucent adds.
 */
package cn.teldatro.youxuanapp.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏工具：颜色、透明/沉浸、图标深浅、高度
 */
object StatusBarUtils {

    /**
     * 状态栏高度（px），取系统 status_bar_height
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name; a failed lookup gives id 0,
        // and then the method returns 0 px.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 设置状态栏背景色
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        // statusBarColor only takes effect when the window draws the system bar backgrounds and is
        // not translucent, so the flags are changed before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    fun setColor(activity: Activity, color: Int) = setStatusBarColor(activity, color)

    /**
     * 状态栏图标深色（true）或浅色（false）；API 23 以下不支持，返回 false
     */
    fun trySetLightStatusBar(activity: Activity, light: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val decorView = activity.window.decorView
        // All other visibility bits are kept; only the light status bar bit is set or cleared.
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }

    fun setLightStatusBar(activity: Activity, light: Boolean) {
        trySetLightStatusBar(activity, light)
    }

    fun setLightMode(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)

    /**
     * 浅色背景：设置背景色并使用深色图标
     */
    fun setLightMode(activity: Activity, color: Int) {
        setStatusBarColor(activity, color)
        setLightStatusBar(activity, true)
    }

    /**
     * dark is passed straight through as light, so true sets the light-status-bar bit, which draws
     * dark icons.
     */
    fun setDarkMode(activity: Activity, dark: Boolean) = setLightStatusBar(activity, dark)

    /**
     * 浅色（白色）状态栏图标
     */
    fun setLightStatusIcons(activity: Activity, light: Boolean) = setLightStatusBar(activity, !light)

    /**
     * 半透明状态栏
     */
    fun setTranslucent(activity: Activity, translucent: Boolean = true) {
        if (translucent) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN lets content draw under the bar and LAYOUT_STABLE keeps the insets
        // steady; with the bar made transparent, the content shows through it.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setTransparent(activity: Activity) = setTransparentStatusBar(activity)

    fun transparentStatusBar(activity: Activity) = setTransparentStatusBar(activity)

    fun immersive(activity: Activity) = setTransparentStatusBar(activity)

    fun enableFullScreen(activity: Activity) = setTransparentStatusBar(activity)

    fun init(activity: Activity) = setTransparentStatusBar(activity)

    /**
     * 全屏（隐藏状态栏）或退出全屏
     */
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}

/*
 * Applies MIUI extra window flags only on notched Xiaomi devices at Android 9 or older, reaching
 * the flag method and the notch property by reflection.
 */
package cn.teldatro.youxuanapp.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.Window
import timber.log.Timber

object MiuiNotchUtils {

    /**
     * 适配小米刘海屏（Android 9 及以下），通过 Window#addExtraFlags 设置扩展标志.
     * @param context
     * @param window      window
     * @param darkText    true:使用 0x300 标志 false:使用 0x100 标志
     * @param darkNavigation    true:额外加上 0x400 标志
     */
    fun setMiuiStatusBarMode(context: Context, window: Window, darkText: Boolean = false, darkNavigation: Boolean = false) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || !isXiaomi() || !hasNotch(context)) {
            return
        }


        var darkModeValue = 0x00000100
        if (darkText) {
            darkModeValue = 0x00000300
        }

        try {
            if (darkNavigation) {
                // With darkText and darkNavigation both true, the value passed is 0x300 or 0x400,
                // that is 0x700.
                darkModeValue = darkModeValue or 0x00000400
            }
            val extraFlagField = Window::class.java.getMethod("addExtraFlags", Int::class.javaPrimitiveType)
            // Builds without addExtraFlags throw here, which is logged and otherwise ignored.
            extraFlagField.invoke(window, darkModeValue)
        } catch (e: Exception) {
            Timber.i("addExtraFlags not found.")
        }
    }

    /**
     * 读取系统属性 ro.miui.notch 判断是否为刘海屏.
     */
    @SuppressLint("PrivateApi")
    fun hasNotch(context: Context): Boolean {
        var ret = false
        try {
            val classLoader = context.classLoader
            val cls = classLoader.loadClass("android.os.SystemProperties")
            val get = cls.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The property defaults to 0, so only a value of exactly 1 counts as a notch; any
            // reflection failure, including errors caught as Throwable, leaves false.
            ret = get.invoke(cls, "ro.miui.notch", 0) as Int == 1
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return ret
    }

    fun isXiaomi(): Boolean {
        // The match is exact and case-sensitive.
        return Build.MANUFACTURER == "Xiaomi"
    }
}

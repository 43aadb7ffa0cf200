/*
 * Base for window-insets handling: constructing it switches the window to resize for the soft
 * keyboard, attach installs the subclass's insets listener on the decor view in place of any
 * earlier one, and detach removes it.
 */
package cn.teldatro.youxuanapp.common.insets

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
abstract class SoftInputAdjuster(private val window: Window) {

    init {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun attach() {
        window.decorView.setOnApplyWindowInsetsListener(createInsetsListener())
    }

    fun detach() {
        window.decorView.setOnApplyWindowInsetsListener(null)
    }

    protected abstract fun createInsetsListener(): View.OnApplyWindowInsetsListener?
}

/*
 * Animates layout changes caused by window insets, such as the keyboard resizing the window: each
 * insets dispatch starts a ChangeBounds transition on the content view's parent, passes the insets
 * to the optional callback, then lets the decor view apply them.
 */
package cn.teldatro.youxuanapp.common.insets.transition

import android.annotation.TargetApi
import android.os.Build
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import cn.teldatro.youxuanapp.common.insets.SoftInputAdjuster

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
class TransitionInsetsListener(window: Window, private val insetsCallback: ((WindowInsets) -> Unit)? = null ) :
    SoftInputAdjuster(window) {

    private val contentView by lazy(LazyThreadSafetyMode.NONE) {
        window.decorView.findViewById<View>(android.R.id.content)?.parent as? ViewGroup
    }

    override fun createInsetsListener(): View.OnApplyWindowInsetsListener {
        return View.OnApplyWindowInsetsListener { v, insets ->
            contentView?.apply {
                TransitionManager.beginDelayedTransition(this, ChangeBounds())
            }
            insetsCallback?.let {
                it(insets)
            }

            // Hands the insets back to the decor view's own handling; without it, that default
            // handling, including the resize the started transition animates, would not run.
            v.onApplyWindowInsets(insets)
        }
    }
}

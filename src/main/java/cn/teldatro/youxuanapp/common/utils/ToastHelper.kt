/*
 * Shows toasts from any thread. Text toasts share one Toast slot, and the previous toast is
 * cancelled before the new one is shown. View toasts go through a lazily built ToastUtils
 * instance, centered on screen. Off the main thread, text toasts are posted to Dispatchers.Main
 * through GlobalScope.
 */
package cn.teldatro.youxuanapp.common.utils

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.LayoutRes
import com.blankj.utilcode.util.ToastUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastHelper {
    private val toastUtils by lazy { ToastUtils.make() }

    /**
     * Holds the last text toast shown. It is read and replaced only inside action(), which runs on
     * the main thread, so a new message replaces the old one instead of queueing behind it.
     */
    private var currentToast: Toast? = null

    private fun cancelCurrentToast() {
        currentToast?.cancel()
        currentToast = null
    }

    fun showShort(msg: CharSequence) {
        fun action() {
            if (currentToast != null) {
                cancelCurrentToast()
            }
            currentToast = Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_SHORT)
            currentToast!!.show()
            // Passes the toast to VdsAgent only after show() has been called on it.
            VdsAgent.showToast(currentToast)
        }
        // Runs action directly when already on the main looper; a background thread without a
        // looper gets null here and takes the launch branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }

    fun showLong(msg: CharSequence) {
        fun action() {
            if (currentToast != null) {
                cancelCurrentToast()
            }
            currentToast = Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_LONG)
            currentToast!!.show()
            VdsAgent.showToast(currentToast)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }

    fun showView(view: View) {
        // Short duration and center gravity with no offset are set again on every call, because
        // the ToastUtils instance is shared.
        toastUtils.setDurationIsLong(false)
        toastUtils.setGravity(Gravity.CENTER, 0, 0)
        toastUtils.show(view)
    }

    fun showNetworkError() {
        val view = View.inflate(AppContextHolder.context, LayoutRes.toastNetworkError, null)
        showView(view)
    }

    fun show(msg: CharSequence) = showShort(msg)

    fun showToast(msg: CharSequence) = showShort(msg)

    fun shortToast(msg: CharSequence) = showShort(msg)

    fun showDefault() = showNetworkError()

    fun showDefaultError() = showNetworkError()
}

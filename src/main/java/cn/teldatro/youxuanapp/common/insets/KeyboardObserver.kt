/*
 * Reports soft keyboard show and hide to a KeyboardCallback by listening to global layouts of one
 * view. On each layout pass the listener compares the root view's height with the window's visible
 * frame. keyboardVisible keeps the last state, so the callback fires only when that state changes.
 * detach drops the callback and unregisters the listener, so attach must have run first or the
 * lateinit fields throw.
 */
package cn.teldatro.youxuanapp.common.insets

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

class KeyboardObserver {

    lateinit var  observerView: View
    private  var keyboardVisible = false //软键盘是否显示的标志，true为显示，false为隐藏
    private var callback: KeyboardCallback? = null
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener


    /**
     * Returns null and registers nothing when the fragment has no view yet.
     */
    fun attachFragment(f: Fragment): KeyboardObserver? {
        return f.view?.let { attach(it) }
    }

    fun attach(v: View): KeyboardObserver {
        observerView = v
        listener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val r = Rect()
                    /*
                     * 获取当前界面可视部分
                     */
                    observerView.getWindowVisibleDisplayFrame(r)
                    val screenHeight = observerView.rootView.height
                    /*
                     * 根据高度差，判断是否处于软键盘弹起状态
                     */
                    val keyboardHeight = screenHeight - (r.bottom - r.top)
                    if (keyboardHeight > 200) {
                        if (!isKeyboardVisible()) {
                            setKeyboardVisible(true)
                            callback?.onKeyboardChanged(true)
                        }
                    } else {
                        if (isKeyboardVisible()) {
                            setKeyboardVisible(false)
                            callback?.onKeyboardChanged(false)
                        }
                    }
                }

        val controller = observerView.viewTreeObserver
        controller.addOnGlobalLayoutListener(listener)

        return this
    }

    fun detach() {
        callback = null
        observerView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    fun setCallback(callback: KeyboardCallback?): KeyboardObserver {
        this.callback = callback
        return this
    }

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    fun setKeyboardVisible(keyboardVisible: Boolean) {
        this.keyboardVisible = keyboardVisible
    }

    interface KeyboardCallback{
        fun onKeyboardChanged(isShowKeyboard:Boolean)
    }

}

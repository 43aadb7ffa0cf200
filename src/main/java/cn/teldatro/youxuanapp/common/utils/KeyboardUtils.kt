/*
 * Shows and hides the soft keyboard through one InputMethodManager taken lazily from the
 * application context; KeyboardUtils and its alias TextUtils2 just forward to the extension
 * functions.
 */
package cn.teldatro.youxuanapp.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.teldatro.youxuanapp.common.AppContextHolder

/**
 * 获取 InputMethodManager 输入法
 */
val inputMethodManager: InputMethodManager by lazy {
    getSystemServiceCompat(AppContextHolder.getInstance(), InputMethodManager::class.java)
}

/**
 * Activity 隐藏键盘
 */
fun Activity.hideKeyboard() {
    // With nothing focused, a new View built on this Activity stands in for the focused view.
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Context 隐藏输入法
 */
fun Context.hideKeyboard(view: View) {
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * View 展示输入法
 */
fun View.showKeyboard() {
    // Focus is requested first so the keyboard attaches to this view.
    requestFocus()
    inputMethodManager.showSoftInput(this, 0)
}

object KeyboardUtils {
    fun showKeyboard(view: View) = view.showKeyboard()
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
}

typealias TextUtils2 = KeyboardUtils

/*
 * Wraps a function as an enabled or disabled back-press handler for the dispatcher.
 */
package cn.teldatro.core.base

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val backCallback: () -> Unit, enabled: Boolean = true) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        backCallback.invoke()
    }
}

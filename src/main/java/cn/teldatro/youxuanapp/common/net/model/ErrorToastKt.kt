package cn.teldatro.youxuanapp.common.net.model

import cn.teldatro.youxuanapp.common.utils.ToastHelper

fun NetResult.Error.showToast() {
    val msg = this.message
    // The server text is shown only when a code is present and the message is non-empty. Otherwise
    // the generic network error is shown.
    if (code != null && !msg.isNullOrEmpty()) {
        ToastHelper.showShort(msg)
    } else {
        ToastHelper.showNetworkError()
    }
}

/**
 * The same toast, called with the error as its argument.
 */
@JvmName("showErrorToast")
fun showToast(error: NetResult.Error) = error.showToast()
fun ErrorToast(error: NetResult.Error) = error.showToast()

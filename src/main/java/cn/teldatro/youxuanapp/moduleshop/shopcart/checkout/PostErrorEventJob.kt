/*
 * Sets the view model's UI state to Error from a failed result's code and message. Then, in Normal
 * loading mode only, it toasts the message, or a generic network error when the message is null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class PostErrorEventJob(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadState: LoadingMode
) {
    suspend fun run() {
        // The state is set before the mode check, so every mode gets the Error state.
        viewModel.uiState.value = LoadState.Error(result.code, result.message, loadState)
        result.code
        result.message
        if (loadState != LoadingMode.Normal) {
            return
        }
        if (result.message != null) {
            ToastHelper.showShort(result.message!!)
        } else {
            ToastHelper.showNetworkError()
        }
    }
}

/*
 * Publishes a Content state from the result whether or not it succeeded, then reports isSuccess to
 * the onResult callback.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class ResultCallbackCoroutine(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadingMode,
    private val onResult: (Boolean) -> Unit) {
    suspend fun run() {
        viewModel.uiState.setValue(ViewStatus.Content(result.data, loadType))

        // 根据请求结果调用回调函数
        val success = result.isSuccess
        onResult(success)

        if (!success) {
            // This runs after the callback. On failure it toasts the server message, or the
            // built-in fallback text when the message is null.
            ToastHelper.showShort(result.message ?: "网络请求失败")
        }
    }
}

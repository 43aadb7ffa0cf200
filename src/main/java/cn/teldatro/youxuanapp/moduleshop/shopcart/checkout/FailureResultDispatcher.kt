/*
 * Reports an unsuccessful response: uiState becomes Error carrying the result's code and message
 * for every load type, and only Normal loads go on to toast.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class FailureResultDispatcher(
    private val baseViewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType
) {
    fun invokeSuspend() {
        baseViewModel.uiState.setValue(LoadState.Error(result.code, result.message, loadType))

        if (loadType != LoadType.Normal) return

        // Shows the server message when present, else falls back to the generic network-error
        // toast.
        result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
    }
}

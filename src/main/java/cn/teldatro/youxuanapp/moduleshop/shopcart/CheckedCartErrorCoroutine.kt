/*
 * Publishes an Error state carrying the failed result's code and message, then shows a toast, but
 * only when loadType is LoadingMode.Normal.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class CheckedCartErrorCoroutine(private val viewModel: BaseViewModel, private val result: WgResult<*>, private val loadType: LoadingMode) {
    suspend fun run() {
        viewModel.uiState.setValue(ViewStatus.Error(result.code, result.message, loadType))
        if (loadType != LoadingMode.Normal) return
        // Shows the server message when it is present, otherwise the generic network-error toast.
        result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
    }
}

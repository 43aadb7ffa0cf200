/*
 * Publishes a failed server result as an Error state and, for Normal loads, toasts the server's
 * message.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class ResultMessageNotifier(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType
) {

    suspend fun run() {
        // Keeps the server's code so observers can tell failures apart.
        viewModel.uiState.value = LoadState.Error(result.code, result.message, loadType)

        if (loadType == LoadType.Normal) {
            // A null message falls back to the generic network-error toast.
            result.message?.let {
                ToastHelper.showShort(it)
            } ?: ToastHelper.showNetworkError()
        }
    }
}

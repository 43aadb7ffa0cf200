/*
 * Reports a thrown exception as an Error state, and shows a network-error toast only for Normal
 * loads.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class ErrorMessageNotifier(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadType: LoadType
) {

    suspend fun run() {
        // The code is null because an exception carries no server result code.
        viewModel.uiState.value = LoadState.Error(null, exception.message, loadType)

        if (loadType == LoadType.Normal) {
            ToastHelper.showNetworkError()
        }
    }
}

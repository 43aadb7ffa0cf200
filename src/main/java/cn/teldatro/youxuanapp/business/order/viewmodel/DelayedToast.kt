/*
 * For Normal loads, waits one second and then sets a Loading state carrying the given message.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend fun DelayedToast(viewModel: BaseViewModel, loadType: LoadType, message: String) {
    // Non-Normal loads skip both the delay and the state change.
    if (loadType == LoadType.Normal) {
        delay(1000)
        viewModel.uiState.setValue(
            LoadState.Loading(
                loadType,
                message
            )
        )
    }
}

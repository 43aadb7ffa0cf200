/*
 * Waits one second and then switches the view model to a Loading state that carries the message,
 * only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend fun DelayedNotice(viewModel: BaseViewModel, loadType: LoadType, message: String) {
    // Other load types return at once, with no delay and no state change.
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

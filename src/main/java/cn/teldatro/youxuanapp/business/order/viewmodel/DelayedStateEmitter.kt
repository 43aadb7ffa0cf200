/*
 * Waits one second, then sets a Loading state on the view model's uiState, but only for
 * LoadType.Normal; any other load type returns at once and leaves the state unchanged.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend fun delayedStateEmitter(
    viewModel: BaseViewModel,
    loadType: LoadType,
    hint: String?
) {

    if (loadType === LoadType.Normal) {
        delay(1000L)
        viewModel.uiState.setValue(
            LoadState.Loading(loadType, hint)
        )
    }
}

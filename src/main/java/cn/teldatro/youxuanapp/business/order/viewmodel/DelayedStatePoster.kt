package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend fun delayedStatePoster(baseViewModel: BaseViewModel, loadType: LoadType, message: String) {
    // Only normal loads post the loading state, and only after a short delay
    if (loadType == LoadType.Normal) {
        // delay is cancellable. If the caller cancels within 1000 ms, the loading state is never
        // posted.
        delay(1000L)
        baseViewModel.uiState.setValue(LoadState.Loading(loadType, message))
    }
}

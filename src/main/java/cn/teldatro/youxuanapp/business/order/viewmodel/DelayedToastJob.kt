/*
 * Moves the UI state to Loading after a delay, and only for normal loads.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

/**
 * Other load types return at once. A Normal load suspends for one second and then sets uiState to
 * Loading with the given message.
 */
suspend fun BaseViewModel.DelayedToastJob(loadType: LoadType, message: String) {
    if (loadType == LoadType.Normal) {
        delay(1000)
        uiState.value = ViewStatus.Loading(loadType, message)
    }
}

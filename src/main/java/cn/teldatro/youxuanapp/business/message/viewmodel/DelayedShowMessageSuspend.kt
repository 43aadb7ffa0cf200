/*
 * Sets the UI state to loading with the given message, but only after a one-second pause.
 */
package cn.teldatro.youxuanapp.business.message.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

internal suspend fun BaseViewModel.delayedShowMessageSuspend(loadType: LoadType, msg: String) {
    // Only the normal load type reaches the delay; every other type exits immediately.
    if (loadType != LoadType.Normal) return
    //延迟显示
    delay(1000)
    //通知UI进入加载状态
    uiState.value = LoadState.Loading(loadType, msg)
}

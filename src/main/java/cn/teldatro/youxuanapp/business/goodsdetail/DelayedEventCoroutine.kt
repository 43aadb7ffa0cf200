/*
 * Sets a Loading state with the given message after a one-second wait, and only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

/**
 * 表示状态
 */
suspend fun BaseViewModel.delayedEventCoroutine(loadType: LoadType, message: String?) {

    if (loadType != LoadType.Normal) {
        return
    }

    // If the coroutine is cancelled during this wait, uiState is never set to Loading.
    delay(1000) // 延迟1000 毫秒

    uiState.setValue(
        LoadState.Loading(loadType, message)
    )
}

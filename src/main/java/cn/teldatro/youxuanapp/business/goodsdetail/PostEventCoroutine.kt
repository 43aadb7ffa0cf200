/*
 * For Normal loads only, waits one second and then sets a Loading state with the given message.
 * Cancelling the coroutine during the wait leaves uiState unchanged.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

/**
 * 表示状态
 */
suspend fun BaseViewModel.postEventCoroutine(loadType: LoadType, message: String?) {

    if (loadType != LoadType.Normal) {
        return
    }

    delay(1000) // 延迟1000 毫秒

    uiState.setValue(
        LoadState.Loading(loadType, message)
    )
}

/*
 * Posts a Loading state to the host's uiState after a delay, but only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

/**
 * 加载类型为Normal时，延迟1秒后发出加载状态
 */
private class DelayedPostCoroutine(
    private val host: BaseViewModel,
    private val loadType: LoadType,
    private val message: String,
) {

    suspend fun invokeSuspend() {
        // Any other load type returns at once and posts nothing.
        if (loadType != LoadType.Normal) {
            return
        }

        // The delay suspends for 1000 milliseconds, and the Loading state is posted only if this
        // coroutine is still running after that.
        delay(1000)
        host.uiState.postValue(LoadState.Loading(loadType, message))
    }
}

/*
 * Does the same one-second delayed Loading update as DelayedNotifyJob, but the message can't be
 * null; modes other than Normal return at once. Cancelling the calling coroutine during the delay
 * skips the update.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode

import kotlinx.coroutines.delay

class DelayedNotifyRetryJob(
    private val viewModel: BaseViewModel,
    private val loadState: LoadingMode,
    private val message: String
) {
    suspend fun run() {
        if (loadState != LoadingMode.Normal) {
            return
        }
        delay(1000L)
        viewModel.uiState.value = LoadState.Loading(loadState, message)
    }
}

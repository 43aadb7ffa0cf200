/*
 * Sets a Loading state after a pause of one second, and only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

class DelayedStatusNotifier(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String?
) {

    suspend fun run() {
        if (loadType == LoadType.Normal) {
            // Suspends for 1000 ms; if the caller's coroutine is cancelled during this wait,
            // Loading is never set.
            delay(1000)
            viewModel.uiState.value = LoadState.Loading(loadType, message)
        }
    }
}

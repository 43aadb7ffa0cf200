/*
 * After a one-second pause, sets a Loading state with the given message, but only when the load
 * type is Normal; any other type does nothing.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

class DelayedStatePost(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String?
) {
    suspend fun run() {

        when (loadType) {
            LoadType.Normal -> {
                // If the calling coroutine is cancelled during this delay, delay throws
                // CancellationException and no Loading state is set.
                delay(1000)
                viewModel.uiState.setValue(
                    LoadState.Loading(
                        loadType = loadType,
                        message = message
                    )
                )
            }
            else -> {

            }

        }
    }
}

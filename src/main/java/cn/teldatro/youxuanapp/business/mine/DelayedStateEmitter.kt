/*
 * For the Normal load type only, waits one second and then sets the view model's uiState to
 * Loading with the given type and message; any other type returns immediately.
 */
package cn.teldatro.youxuanapp.business.mine

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

class DelayedStateEmitter(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String
) {
    suspend fun run() {
        if (loadType != LoadType.Normal) {
            return
        }

        delay(1_000)
        viewModel.uiState.setValue(LoadState.Loading(loadType, message))
    }
}

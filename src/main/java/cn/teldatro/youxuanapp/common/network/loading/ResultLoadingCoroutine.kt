/*
 * Same behaviour as LoadingDelayCoroutine, visible only inside this module: for Normal loads it
 * posts Loading after one second, unless cancelled first.
 */
package cn.teldatro.youxuanapp.common.network.loading

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResultLoadingCoroutine(
    private val viewModel: BaseViewModel,
    private val loadingState: LoadType,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Every other load type returns at once and posts nothing.
        if (loadingState != LoadType.Normal) return
        delay(1000)
        viewModel.uiState.postValue(LoadState.Loading(loadingState, tag))
    }
}

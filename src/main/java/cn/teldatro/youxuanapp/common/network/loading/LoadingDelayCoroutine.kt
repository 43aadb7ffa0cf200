/*
 * A suspend block that, only for LoadType.Normal, waits one second and then posts a Loading state
 * to the view model's uiState. If its coroutine is cancelled within that second, delay throws and
 * nothing is posted.
 */
package cn.teldatro.youxuanapp.common.network.loading

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingDelayCoroutine(
    private val viewModel: BaseViewModel,
    private val loadingState: LoadType,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored.
     */
    constructor(viewModel: BaseViewModel, loadType: LoadType, tag: String, completion: Continuation<Unit>?) :
            this(viewModel, loadType, tag)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (loadingState != LoadType.Normal) {
            return
        }
        delay(1000)
        // postValue lets this run off the main thread.
        viewModel.uiState.postValue(LoadState.Loading(loadingState, tag))
    }
}

/*
 * After a one-second wait, sets the view model's UI state to Loading with the given type and
 * message; loads other than LoadType.Normal return without waiting.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

/**
 * 描述：延迟后向 UI 通知加载中状态的协程。
 */
class DelayedPostTask(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String?
){

    /**
     * 描述：仅在普通加载时，延迟 1 秒后通知加载中状态。
     */
    suspend fun invokeSuspend(){
        if (loadType != LoadType.Normal) {
            return
        }
        // Cancelling the calling coroutine during this cancellable delay leaves the UI state
        // unchanged.
        delay(1000)

        viewModel.getUiState().setValue(LoadState.Loading(loadType, message))
    }

}

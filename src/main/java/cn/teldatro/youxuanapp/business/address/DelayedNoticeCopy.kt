/*
 * Waits one second, then shows a Loading state with the message; any mode other than Normal
 * returns at once.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

class DelayedNoticeCopy(
    val viewModel: BaseViewModel,
    val loadState: LoadingMode,
    val message: String
) {

    suspend operator fun invoke() {
        if (loadState != LoadingMode.Normal)
            return
        // Cancelling the caller during the wait makes delay throw, so the Loading update is
        // skipped.
        delay(1000)
        viewModel.uiState.postValue(ViewStatus.Loading(loadState, message))
    }

}

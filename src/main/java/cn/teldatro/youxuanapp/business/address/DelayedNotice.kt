/*
 * Posts a Loading state carrying the message one second later, but only in Normal load mode.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

class DelayedNotice(
    val viewModel: BaseViewModel,
    val loadState: LoadingMode,
    val message: String
) {

    suspend operator fun invoke() {
        if (loadState != LoadingMode.Normal)
            return
        // If the calling coroutine is cancelled during this second, delay throws and no Loading is
        // posted.
        delay(1000)
        viewModel.uiState.postValue(ViewStatus.Loading(loadState, message))
    }

}

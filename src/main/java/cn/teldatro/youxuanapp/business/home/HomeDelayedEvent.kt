/*
 * Waits one second, then puts a Loading state carrying the message on the view model's uiState;
 * any loading mode other than Normal returns at once.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

class HomeDelayedEvent(
    private val viewModel: BaseViewModel,
    private val loadMode: LoadingMode,
    private val message: String
) {
    suspend operator fun invoke() {
        if (loadMode != LoadingMode.Normal) {  // 非普通模式时不提示
            return
        }
        // 延时后再显示加载状态
        delay(1000L)
        // If the coroutine is cancelled during the delay, delay throws and this state is never
        // set.
        viewModel.uiState.setValue(ViewStatus.Loading(loadMode, message))
    }
}

/*
 * Posts a Loading state with the given message to the target's uiState after a one-second delay,
 * but only in Normal mode; any other mode returns at once without waiting or posting anything.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

class DelayedPostAction constructor(
    private val target: BaseViewModel,
    private val loadState: LoadingMode,
    private val message: String
) {
    suspend fun invoke() {
        if (loadState != LoadingMode.Normal) {
            return
        }
        delay(1000) // 延迟 1000 毫秒
        target.uiState.postValue(ViewStatus.Loading(loadState, message))
    }
}

/*
 * Posts a delayed Loading state, with its mode and url, to the view model's uiState.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

private suspend inline fun DelayedStatusPost3(
    viewModel: BaseViewModel,
    loadingMode: LoadingMode,
    url: String
) {
    // Any mode other than Normal returns at once, before the one-second wait, so no Loading state
    // is posted.
    if (loadingMode != LoadingMode.Normal) {
        return
    }
    // 网络加载状态
    delay(1000)
    viewModel.uiState.setValue(ViewStatus.Loading(loadingMode, url))
}

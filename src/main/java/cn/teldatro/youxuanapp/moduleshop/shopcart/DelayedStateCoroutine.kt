/*
 * Only in Normal mode, waits one second and then sets uiState to Loading with the given text; if
 * the coroutine is cancelled during the delay, Loading is never shown.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus

import kotlinx.coroutines.delay

suspend fun BaseViewModel.delayedStateCoroutine(
    loadingMode: LoadingMode,
    delayedLoadingContent: String
) {
    if (loadingMode != LoadingMode.Normal) return
    delay(1000)
    uiState.value = ViewStatus.Loading(loadingMode, delayedLoadingContent)
}

/*
 * In Normal load mode only, waits one second and then sets a Loading state carrying the given
 * HTML; other modes return at once.
 */
package cn.teldatro.youxuanapp.business.onsale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend inline fun BaseViewModel.ShareDelayCoroutine(loadMode: LoadType, gesHtml: String) {
    if (loadMode != LoadType.Normal) {
        return
    }
    delay(1000)
    uiState.value = LoadState.Loading(loadMode, gesHtml)
}

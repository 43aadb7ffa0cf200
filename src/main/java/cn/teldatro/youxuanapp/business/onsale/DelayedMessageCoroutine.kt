/*
 * Sets uiState to Loading with the given message, but only for Normal loads and only after a
 * one-second delay; cancelling the coroutine during that delay means Loading is never shown.
 */
package cn.teldatro.youxuanapp.business.onsale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

suspend fun BaseViewModel.delayedMessageCoroutine(loadType: LoadType, message: String) {
    if (loadType != LoadType.Normal) return
    delay(1000)
    //当请求的loadType为Normal的网络请求的时候，如果超过1秒还没有结束，则显示Loading(会显示个转动的提示到界面)
    uiState.value = LoadState.Loading(loadType, message)
}

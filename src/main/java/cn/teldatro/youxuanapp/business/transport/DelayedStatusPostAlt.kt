/*
 * Mirrors delayedStatusPost: for Normal loads only, it waits one second and then sets uiState to
 * Loading with the hint.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

//延迟发状态
internal suspend fun delayedStatusPostAlt(holder: BaseViewModel, loadType: LoadType, hint: String?) {
    // 仅 Normal 类型延迟一秒后发出加载状态
    if (loadType == LoadType.Normal) {
        delay(1000L)
        // No thread switch happens here, so the caller's context decides which thread sets
        // uiState.
        holder.uiState.value = LoadState.Loading(loadType, hint)
    }
}

/*
 * For Normal loads, this waits one second and then sets uiState to Loading with the given message.
 * Other load types return at once without touching state.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

internal suspend fun delayedStateNotify(
    base: BaseViewModel,
    loadType: LoadType,
    message: String?
) {
    when (loadType) {
        LoadType.Normal -> {
            delay(1000)
            base.uiState.value = LoadState.Loading(loadType = loadType, message = message)
        }
        else -> {}
    }
}

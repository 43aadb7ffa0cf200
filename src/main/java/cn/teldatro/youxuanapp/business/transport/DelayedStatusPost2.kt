/*
 * Shows a loading state for the given load type after a one-second pause, but only for normal
 * loads.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

internal suspend fun BaseViewModel.delayedStatusPost2(state: LoadType, message: String){
    // Any other load type returns at once and leaves uiState unchanged.
    if (state != LoadType.Normal) { return }
    delay(1000)
    uiState.value = ViewStatus.Loading(message = message, loadType = state)
}

/*
 * Sets the shared uiState to Loading one second after being invoked, and does so only for the
 * Normal load type; other load types leave the state unchanged.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

internal class DelayedEventCoroutine(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String?
) {

    suspend operator fun invoke() {
        if (loadType != LoadType.Normal)
            return
        // The one-second wait happens before the Loading state is set, so the Loading state
        // appears no earlier than this.
        delay(1000)
        viewModel.uiState.value = LoadState.Loading(loadType, message)
    }


}

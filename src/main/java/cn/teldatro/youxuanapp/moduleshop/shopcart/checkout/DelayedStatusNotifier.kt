package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

internal class DelayedStatusNotifier(
    private val viewModel: BaseViewModel,
    private val loadType: LoadType,
    private val message: String
) {
    /**
     * Only Normal loads get a Loading state. Other types return before delay, leaving uiState
     * untouched.
     */
    suspend fun invokeSuspend() {
        if (loadType != LoadType.Normal) return

        kotlinx.coroutines.delay(1000)
        viewModel.uiState.setValue(LoadState.Loading(loadType, message))
    }
}

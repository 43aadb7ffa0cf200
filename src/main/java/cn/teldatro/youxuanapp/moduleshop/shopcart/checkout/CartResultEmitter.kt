/*
 * As a suspend function of CoroutineScope, an instance can be passed wherever such a block is
 * expected, and the scope argument is not used.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a failed result as Error; Normal loads also toast its message or the network error.
 */
class CartResultEmitter(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadState: LoadingMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The error state is posted for every loading mode; only the toast depends on the mode.
        viewModel.uiState.value = LoadState.Error(result.code, result.message, loadState)
        if (loadState != LoadingMode.Normal) return
        // A null message shows the generic network toast instead.
        result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
    }
}

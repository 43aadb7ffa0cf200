package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a thrown exception as Error with no code; Normal loads also toast the network error.
 */
class CartErrorEmitter(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadState: LoadingMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.value = LoadState.Error(null, exception.message, loadState)
        if (loadState != LoadingMode.Normal) return
        ToastHelper.showNetworkError()
    }
}

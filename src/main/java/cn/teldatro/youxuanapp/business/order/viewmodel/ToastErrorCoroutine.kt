/*
 * Publishes a caught exception as an Error state with a null code and the exception's message, and
 * for the Normal load type also shows the network-error toast.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ToastErrorCoroutine(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadType: LoadType
) {
suspend operator fun invoke() = viewModel.run {
    viewModel.uiState.value = LoadState.Error(null, exception.message, loadType)
    // Other load types stop after the state change, so no toast is shown for them.
    if (loadType != LoadType.Normal) return@run
    ToastHelper.showNetworkError()
}
}

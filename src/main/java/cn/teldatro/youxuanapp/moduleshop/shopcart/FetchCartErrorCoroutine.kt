/*
 * Puts uiState into Error with a null code and the exception's message, and only in Normal mode
 * also shows the network-error toast; other modes get the error state alone.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun BaseViewModel.fetchCartErrorCoroutine(
    vmException: Exception,
    loadingMode: LoadingMode,
) {
    uiState.value =
        ViewStatus.Error(null, vmException.message, loadingMode)
    vmException.message
    if (loadingMode != LoadingMode.Normal) return
    ToastHelper.showNetworkError()
}

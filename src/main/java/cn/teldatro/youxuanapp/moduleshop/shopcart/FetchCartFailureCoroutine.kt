/*
 * Puts uiState into Error with the server's code and message. Then, only in Normal mode, it shows
 * a toast: the server message when that is non-null, otherwise the generic network-error toast. In
 * any other mode the Error state is the only feedback.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun BaseViewModel.fetchCartFailureCoroutine(
    httpResult: WgResult<*>,
    loadingMode: LoadingMode,
) {
    uiState.value =
        ViewStatus.Error(
            code = httpResult.code,
            message = httpResult.message,
            loadType = loadingMode,
        )
    httpResult.code
    httpResult.message
    if (loadingMode != LoadingMode.Normal) return
    if (httpResult.message != null)
        ToastHelper.showShort(httpResult.message)
    else ToastHelper.showNetworkError()
}

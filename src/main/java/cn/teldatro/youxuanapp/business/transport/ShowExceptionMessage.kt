/*
 * Turns a caught exception into an Error state with a null code and the exception message, and
 * shows a generic network-error toast only in Normal mode.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 网络请求异常状态提示处理-弹出错误信息
 */
private suspend inline fun ShowExceptionMessage(
    viewModel: BaseViewModel,
    e: Exception,
    loadingMode: LoadingMode
) {
    viewModel.uiState.setValue(ViewStatus.Error(null, e.message, loadingMode))
    if (loadingMode != LoadingMode.Normal) {
        return
    }
    // 弹出错误Toast
    ToastHelper.showNetworkError()
}

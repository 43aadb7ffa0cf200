/*
 * Sets an Error state from the result's code and message on uiState, then shows a toast only when
 * the loading mode is Normal.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 网络请求业务状态提示处理-弹出错误信息
 */
internal suspend fun ShowResultToast(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadingMode: LoadingMode
) {
    viewModel.uiState.setValue(ViewStatus.Error(result.code, result.message, loadingMode))

    // The Error state is posted first in every mode, so other modes still update the UI without a
    // toast.
    if (loadingMode != LoadingMode.Normal) {
        return
    }
    // 弹出错误Toast
    if (result.message != null) {
        ToastHelper.showShort(result.message)
    } else {
        ToastHelper.showNetworkError()
    }
}

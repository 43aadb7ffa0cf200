/*
 * Reports a thrown exception by setting an Error state with a null code and the exception's
 * message. The network-error toast is shown only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 结果通知：异常
 */
suspend fun BaseViewModel.notifyExceptionCoroutine(exception: Exception, loadType: LoadType) {
    uiState.setValue(
        LoadState.Error(
            null, exception.message, loadType
        )
    )

    if (loadType != LoadType.Normal) {
        return
    }

    ToastHelper.showNetworkError()
}

/*
 * Reports a payment call that ended in an exception by setting an Error state with no code and the
 * exception's message.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun PaymentFailure(
    viewModel: BaseViewModel,
    e: Exception,
    loadType: LoadType,
    callback: (Any?) -> Unit
) {
    viewModel.uiState.setValue(
        LoadState.Error(
            null,
            e.message,
            loadType
        )
    )
    // The callback always receives null here, and for Normal loads a generic network-error toast
    // follows.
    callback(null)

    //提示错误信息
    if (loadType == LoadType.Normal) ToastHelper.showNetworkError()
}

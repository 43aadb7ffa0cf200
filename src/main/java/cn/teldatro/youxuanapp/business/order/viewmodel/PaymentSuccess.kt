/*
 * Reports a payment response that carries a server code by setting an Error state with that code
 * and message and then calling back with null.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun PaymentSuccess(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    callback: (Any?) -> Unit
) {
    // Both code and message come from the response, while PaymentFailure has only an exception
    // message and a null code.
    viewModel.uiState.setValue(
        LoadState.Error(
            result.code,
            result.message,
            loadType
        )
    )
    callback(null)

    //提示错误信息
    if (loadType == LoadType.Normal) {
        //提示错误信息
        if (result.message != null) {
            ToastHelper.showShort(result.message)
        } else {
            ToastHelper.showNetworkError()
        }
    }
}

/*
 * Reports a non-success response by posting an Error state with the result's code and message. For
 * Normal loads it toasts the server message, falling back to the generic network-error toast when
 * the message is null.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal fun resultHandle(
    base: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    viewModel: AfterSaleDetailViewModel
) {
    base.uiState.postValue(LoadState.Error(result.code, result.message, loadType))

    when (loadType) {
        LoadType.Normal -> {
            // An empty but non-null message still goes to showShort rather than the fallback.
            result.message?.let {
                ToastHelper.showShort(it)
            } ?: ToastHelper.showNetworkError()
        }

        else -> return
    }
}

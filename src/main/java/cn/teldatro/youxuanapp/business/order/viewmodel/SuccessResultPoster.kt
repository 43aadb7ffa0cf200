/*
 * Posts an Error state holding the server's code and message; for Normal loads it toasts that
 * message, or the generic network error when the message is null.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

fun successResultPoster(baseViewModel: BaseViewModel, result: WgResult<*>, loadType: LoadType) {
    baseViewModel.uiState.setValue(LoadState.Error(result.code, result.message, loadType))
    val msg = result.message
    if (loadType == LoadType.Normal) {
        if (msg != null) {
            ToastHelper.showShort(msg)
        } else {
            ToastHelper.showNetworkError()
        }
    }
}

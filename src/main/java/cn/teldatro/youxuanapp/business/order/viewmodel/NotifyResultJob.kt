/*
 * Shows a failed server reply as an error state, with an optional toast.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * The code and message are copied into the Error state. For Normal loads the toast shows the
 * server message when there is one, otherwise the generic network-error text.
 */
suspend fun BaseViewModel.NotifyResultJob(it: WgResult<*>, loadType: LoadType) {
    uiState.value = ViewStatus.Error(it.code, it.message, loadType)
    it.code
    it.message
    if (loadType == LoadType.Normal) {
        if (it.message != null) {
            ToastHelper.showShort(it.message)
        } else {
            ToastHelper.showNetworkError()
        }
    }
}

/*
 * Shows a thrown request exception as an error state, with an optional toast.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * The state always gets a null code and the exception's message. The network-error toast appears
 * only for Normal loads, so other load types fail silently apart from the state change.
 */
suspend fun BaseViewModel.NotifyErrorJob(it: Exception, loadType: LoadType) {
    uiState.value = ViewStatus.Error(null, it.message, loadType)
    it.message
    if (loadType == LoadType.Normal) {
        ToastHelper.showNetworkError()
    }
}

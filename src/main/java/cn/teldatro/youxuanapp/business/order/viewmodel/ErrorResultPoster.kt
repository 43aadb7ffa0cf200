/*
 * Posts an Error state with no code and the exception's message; for a Normal load it also shows
 * the generic network-error toast, whatever the message.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

fun errorResultPoster(baseViewModel: BaseViewModel, e: Exception, loadType: LoadType) {
    baseViewModel.uiState.setValue(LoadState.Error(null, e.message, loadType))
    if (loadType == LoadType.Normal) {
        val msg = e.message
        ToastHelper.showNetworkError()
    }
}

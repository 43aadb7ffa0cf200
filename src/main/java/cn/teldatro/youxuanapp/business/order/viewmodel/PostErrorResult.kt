/*
 * Sets an Error state with a null code and the exception's message. Only LoadType.Normal also
 * shows the generic network-error toast, so other load types stay silent.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun postErrorResult(viewModel: BaseViewModel, e: Exception, loadType: LoadType) {

    viewModel.uiState.setValue(
            LoadState.Error(null, e.message, loadType)
    )
    e.message
    if (loadType != LoadType.Normal) return
    ToastHelper.showNetworkError()
}

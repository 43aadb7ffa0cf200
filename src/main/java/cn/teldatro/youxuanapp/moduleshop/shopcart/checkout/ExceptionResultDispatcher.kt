/*
 * Reports a caught exception: uiState always moves to Error with no code and the exception's
 * message, and only Normal loads also show the network-error toast.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ExceptionResultDispatcher(
    private val baseViewModel: BaseViewModel,
    private val exception: Exception,
    private val loadType: LoadType
) {
    fun invokeSuspend() {
        baseViewModel.uiState.setValue(LoadState.Error(null, exception.message, loadType))

        if (loadType != LoadType.Normal) return

        ToastHelper.showNetworkError()
    }
}

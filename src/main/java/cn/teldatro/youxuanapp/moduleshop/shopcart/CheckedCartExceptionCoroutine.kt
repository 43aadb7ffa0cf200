/*
 * Publishes an Error state for a thrown exception, with a null code and the exception's message,
 * and shows the network-error toast only in LoadingMode.Normal.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class CheckedCartExceptionCoroutine(private val viewModel: BaseViewModel, private val e: Exception, private val loadType: LoadingMode) {
    suspend fun run() {
        viewModel.uiState.setValue(ViewStatus.Error(null, e.message, loadType))
        if (loadType != LoadingMode.Normal) return
        ToastHelper.showNetworkError()
    }
}

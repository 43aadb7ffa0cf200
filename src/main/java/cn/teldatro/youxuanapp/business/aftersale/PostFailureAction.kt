/*
 * Reports a failed result by posting an Error state that carries the result code and message.
 * Then, in Normal mode only, it toasts the server message, or a generic network error when the
 * message is null.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class PostFailureAction constructor(
    private val target: BaseViewModel,
    private val result: WgResult<Any>,
    private val loadState: LoadingMode,
    private val   viewModel: AfterSaleDetailViewModel
) {
    suspend fun invoke() {
        // This is posted before the mode check, so non-Normal modes still update uiState without
        // showing a toast.
        target.uiState.postValue(ViewStatus.Error(result.code, result.message, loadState))

        if (loadState != LoadingMode.Normal) {
            return
        }

        // Only null falls back to the generic toast, so an empty message is still shown as it is.
        if (result.message != null) {
            ToastHelper.showShort(result.message)

        } else {
            ToastHelper.showNetworkError()

        }
    }
}

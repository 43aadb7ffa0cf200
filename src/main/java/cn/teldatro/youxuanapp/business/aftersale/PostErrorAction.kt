/*
 * Reports a caught exception by posting an Error state, with a null code and the exception
 * message, to uiState. A network-error toast follows only in Normal mode.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class PostErrorAction constructor(
    private val target: BaseViewModel,
    private val e: Exception,
    private val loadState: LoadingMode,
    private val   viewModel: AfterSaleDetailViewModel
) {
    suspend fun invoke() {
        // This is posted before the mode check, so quiet modes still receive the error state even
        // though they skip the toast.
        target.uiState.postValue(ViewStatus.Error(null, e.message, loadState))

        // 仅在 Normal 模式下提示
        if (loadState != LoadingMode.Normal) {
            return
        }
        ToastHelper.showNetworkError()

    }
}

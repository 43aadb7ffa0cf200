/*
 * Reports a thrown exception: invoke() sets an Error state with a null code and the exception
 * message, then shows the network-error toast only in LoadingMode.Normal.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class HomeExceptionHandler(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadMode: LoadingMode
) {
    operator fun invoke() {
        // LiveData.setValue must be called on the main thread.
        viewModel.uiState.setValue(ViewStatus.Error(null, exception.message, loadMode))
        exception.message
        if (loadMode != LoadingMode.Normal) {
            return
        }
        ToastHelper.showNetworkError()             // 提示文案
    }
}

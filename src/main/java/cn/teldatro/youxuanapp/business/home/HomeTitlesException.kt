/*
 * Handles an exception from the category-title request: invoke() sets an Error state with a null
 * code and the exception message, clears both title lists, and shows the network-error toast only
 * in LoadingMode.Normal.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class HomeTitlesException(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadMode: LoadingMode,
    private val homeViewModel: HomePagerViewModel
) {
    operator fun invoke() {
        viewModel.uiState.setValue(ViewStatus.Error(null, exception.message, loadMode))
        exception.message

        // These setValue calls, like the state above, must run on the main thread.
        homeViewModel.getFirstTitlesData().setValue(null)

        homeViewModel.getSecondTitlesData().setValue(null)

        if (loadMode != LoadingMode.Normal) {
            return
        }
        ToastHelper.showNetworkError()             // 提示文案
    }
}

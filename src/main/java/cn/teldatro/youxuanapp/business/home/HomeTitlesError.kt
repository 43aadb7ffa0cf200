/*
 * Handles a failed category-title result: invoke() sets an Error state with the result's code and
 * message and clears both title lists on homeViewModel. In LoadingMode.Normal it toasts the
 * message, or the network error if the message is null.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class HomeTitlesError(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadMode: LoadingMode,
    private val homeViewModel: HomePagerViewModel
) {
    operator fun invoke() {
        viewModel.uiState.setValue(ViewStatus.Error(result.code, result.message, loadMode))
        result.code
        result.message

        // Observers of both lists get null instead of the previous titles.
        homeViewModel.getFirstTitlesData().setValue(null)

        homeViewModel.getSecondTitlesData().setValue(null)

        if (loadMode != LoadingMode.Normal) {
            return
        }
        // 提示文案
        result.message?.let {
            ToastHelper.shortToast(it)
        } ?: let {
            ToastHelper.showNetworkError()
        }
    }
}

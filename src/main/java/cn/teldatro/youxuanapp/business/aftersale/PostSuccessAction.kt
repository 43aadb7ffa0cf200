/*
 * Publishes a successful result by posting a Content state that wraps result.data in the given
 * loading mode. It then sets the detail view model's loadingState to true for its observers.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

class PostSuccessAction constructor(
    private val target: BaseViewModel,
    private val result: WgResult<Any>,
    private val loadState: LoadingMode,
    private val viewModel: AfterSaleDetailViewModel
) {
    suspend fun invoke() {
        target.uiState.postValue(ViewStatus.Content(result.data, loadState))
        viewModel.loadingState.postValue(true)
    }
}

/*
 * Sets the view model's UI state to Content holding the result's data and the given loading mode,
 * reading it through the internal getData extension declared beside LoadCartJob.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.WgResult

class PostSuccessEventJob(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadState: LoadingMode
) {
    suspend fun run() {
        viewModel.uiState.value = LoadState.Content(result.getData(), loadState)
        result.getData()
    }
}

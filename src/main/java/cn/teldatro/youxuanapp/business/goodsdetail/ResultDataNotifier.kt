/*
 * Publishes a successful result's data to the view model as a Content state.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

class ResultDataNotifier(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType
) {

    suspend fun run() {
        // Only result.data is passed on; the code and message of the successful result are
        // dropped.
        viewModel.uiState.value = LoadState.Content(result.data, loadType)
    }
}

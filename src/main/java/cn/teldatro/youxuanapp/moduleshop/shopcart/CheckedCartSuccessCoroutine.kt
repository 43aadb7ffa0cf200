/*
 * Publishes a Content state with the result's data and load mode. It shows no toast and does not
 * check isSuccess.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

class CheckedCartSuccessCoroutine(private val viewModel: BaseViewModel, private val result: WgResult<*>, private val loadType: LoadingMode) {
    suspend fun run() {
        viewModel.uiState.setValue(ViewStatus.Content(result.data, loadType))
    }
}

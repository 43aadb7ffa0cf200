/*
 * Reports a successful result by setting the view model's uiState to a Content state that holds
 * the result's data and the load type; no toast is shown.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

class SuccessDispatchFourth <T : Any>(
  viewModel: BaseViewModel,
  result: WgResult<T>,
  loadType: LoadType
) {

    private val result = result

    private val viewModel = viewModel

    private val loadType = loadType

  operator fun invoke() {
    viewModel.uiState.value = LoadState.Content(result.data,loadType)
  }
}

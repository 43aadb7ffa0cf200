/*
 * Reports a thrown exception: invoke sets the view model's uiState to an Error with no code and
 * the exception's message, then shows the network-error toast only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

class ExceptionDispatchThird <T : Any>(
  viewModel: BaseViewModel,
  exception: Exception,
  loadType: LoadType
) {


  private val exception = exception

  private val viewModel = viewModel

  private val loadType = loadType

  operator fun invoke() {
    viewModel.uiState.value = LoadState.Error(code = null, message = exception.message, loadType)
    when (loadType) {
      // The exception's own message is never toasted.
      LoadType.Normal -> ToastHelper.showNetworkError()
      else -> {
      }
    }
  }


}

/*
 * Reports a failed result: invoke sets the view model's uiState to an Error carrying the result's
 * code, message and load type, then shows a toast only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * @Description: 转发错误消息
 */
class ErrorDispatchThird <T : Any>(
  viewModel: BaseViewModel,
  result: WgResult<T>,
  loadType: LoadType
) {
  private val result = result

  private val viewModel = viewModel

  private val loadType = loadType

  operator fun invoke() {
    viewModel.uiState.value = LoadState.Error(result.code, result.message,loadType)

    when (loadType) {
      LoadType.Normal -> {
        // A null message falls back to the generic network-error toast; other load types get no
        // toast.
        when (result.message != null) {
          true -> ToastHelper.showShort(result.message)
          else -> ToastHelper.showNetworkError()
        }
      }
      else -> {
      }
    }
  }
}

/*
 * Reports a failed result code: invoke() sets an Error state with the result's code and message.
 * In LoadingMode.Normal it toasts that message, or the generic network error when the message is
 * null.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 结果错误处理类
 */
class HomeResultErrorHandler(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadMode: LoadingMode
) {
    operator fun invoke() {
        viewModel.uiState.setValue(ViewStatus.Error(result.code, result.message, loadMode))
        result.code
        result.message
        if (loadMode != LoadingMode.Normal) {
            return
        }
        // 提示文案
        result.message?.let {
            // Example: a null message skips this block, and the elvis branch falls through to
            // showNetworkError.
            ToastHelper.shortToast(it)
        } ?: let {
            ToastHelper.showNetworkError()
        }
    }
}

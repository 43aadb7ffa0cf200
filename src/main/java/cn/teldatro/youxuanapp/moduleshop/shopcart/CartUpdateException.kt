/*
 * Reports an exception thrown during a cart update: posts an Error with no code and the
 * exception's message, calls onResult with false, and toasts a network error only in Normal mode.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal fun cartUpdateException(
    viewModel: BaseViewModel,
    exception: Exception,
    loadType: LoadingMode,
    onResult: (success: Boolean) -> Unit
) {
    // 更新状态
    viewModel.uiState.postValue(
        ViewStatus.Error(null, exception.message, loadType)
    )

    exception.message
    onResult.invoke(false)

    if (loadType == LoadingMode.Normal) {
        ToastHelper.showNetworkError()
    }
}

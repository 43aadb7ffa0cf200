/*
 * Reports a server-side failure of a cart update: it posts an Error carrying the result's code and
 * message, then calls onResult with false.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal fun cartUpdateFailure(
    viewModel: BaseViewModel,
    wgResult: WgResult<*>,
    loadType: LoadingMode,
    onResult: (success: Boolean) -> Unit
) {
    // 更新状态
    viewModel.uiState.postValue(
        ViewStatus.Error(wgResult.code, wgResult.message, loadType)
    )

    wgResult.message
    onResult.invoke(false)

    // Only Normal mode toasts; the server message is shown when present, otherwise the generic
    // network-error toast.
    if (loadType == LoadingMode.Normal) {
        if (wgResult.message != null) ToastHelper.showShort(wgResult.message)
        else ToastHelper.showNetworkError()
    }
}

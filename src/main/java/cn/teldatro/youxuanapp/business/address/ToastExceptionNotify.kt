/*
 * Marks uiState as an Error with a null code and the exception's message. Normal loads also show
 * the generic network-error toast, while other load types get only the state change.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal suspend fun toastExceptionNotify(
    base: BaseViewModel,
    e: Exception,
    loadType: LoadType
) {
    base.uiState.value =
        LoadState.Error(null, e.message, loadType)
    when (loadType) {
        LoadType.Normal -> {
            ToastHelper.showNetworkError()
        }
        else -> {}
    }
}

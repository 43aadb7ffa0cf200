/*
 * Turns a failed result into an Error state carrying its code and message, and shows a toast only
 * for Normal loads.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal suspend fun toastFailureNotify(base: BaseViewModel, result: WgResult<*>, loadType: LoadType) {
    base.uiState.value =
        LoadState.Error(result.code, result.message, loadType)
    when (loadType) {
        LoadType.Normal -> {
            // A null message falls back to the generic network-error toast, so the user still sees
            // some text.
            if (result.message != null) ToastHelper.showShort(result.message) else ToastHelper.showNetworkError()
        }
        else -> {}
    }
}

/*
 * Reports a failed server result as an Error state with its code and message. For Normal loads it
 * also shows the message as a toast, or the network-error toast when the message is null.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 结果通知：失败
 */
suspend fun BaseViewModel.notifyFailureCoroutine(result: WgResult<Any?>, loadType: LoadType) {
    uiState.setValue(
        LoadState.Error(
            result.code, result.message, loadType
        )
    )

    if (loadType != LoadType.Normal) {
        return
    }

    if (result.message != null) {
        ToastHelper.showShort(result.message)
    } else {
        ToastHelper.showNetworkError()
    }
}

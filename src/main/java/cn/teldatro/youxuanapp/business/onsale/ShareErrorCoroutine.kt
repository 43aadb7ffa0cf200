/*
 * Sets an Error state from the server code and message and always shows a share-failure toast; in
 * Normal mode it also toasts the server message, or a network error if there is none.
 */
package cn.teldatro.youxuanapp.business.onsale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend inline fun BaseViewModel.ShareErrorCoroutine(wgResult: WgResult<*>, loadMode: LoadType) {
    uiState.value = LoadState.Error(wgResult.code, wgResult.message, loadMode)
    ToastHelper.showShort("分享海报失败")
    if (loadMode != LoadType.Normal) {
        return
    }
    if (wgResult.message != null) {
        ToastHelper.showShort(wgResult.message!!)
    } else {
        ToastHelper.showNetworkError()
    }
}

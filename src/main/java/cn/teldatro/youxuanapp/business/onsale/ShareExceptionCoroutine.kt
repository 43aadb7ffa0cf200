/*
 * Sets an Error state with no code and the exception's message, shows a share-failure toast, and
 * in Normal mode adds a network-error toast.
 */
package cn.teldatro.youxuanapp.business.onsale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend inline fun BaseViewModel.ShareExceptionCoroutine(e: Exception, loadMode: LoadType) {
    uiState.value = LoadState.Error(null, e.message, loadMode)
    ToastHelper.showShort("分享海报失败")
    if (loadMode != LoadType.Normal) {
        return
    }
    ToastHelper.showNetworkError()
}

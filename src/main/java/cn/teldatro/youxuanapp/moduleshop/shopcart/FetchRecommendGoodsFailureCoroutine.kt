/*
 * Called with a failed WgResult. It writes the error to uiState first, then to the live data when
 * one is given, whatever the loading mode.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * Puts the server code and message into the error state and the recommend-goods live data; only
 * Normal loads toast.
 */
suspend fun BaseViewModel.fetchRecommendGoodsFailureCoroutine(
    httpResult: WgResult<*>,
    loadingMode: LoadingMode,
    recommendGoodsLiveData: MutableLiveData<NetResult<Any>>?
) {
    uiState.value = ViewStatus.Error(httpResult.code, httpResult.message, loadingMode)
    // LiveData values are set directly here, so this must run on the main thread.
    recommendGoodsLiveData?.value = NetResult.Error(httpResult.code, httpResult.message)
    if (loadingMode != LoadingMode.Normal) return
    // A null message falls back to the generic network toast.
    if (httpResult.message != null) ToastHelper.showShort(httpResult.message!!)
    else ToastHelper.showNetworkError()
}

package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * Shows the recommended page as content and hands its data to the recommend-goods live data.
 */
suspend fun BaseViewModel.fetchRecommendGoodsSuccessCoroutine(
    httpResult: WgResult<*>,
    loadingMode: LoadingMode,
    recommendGoodsLiveData: MutableLiveData<NetResult<Any>>?
) {
    uiState.value = ViewStatus.Content(httpResult.data, loadingMode)
    recommendGoodsLiveData?.value = NetResult.Success(httpResult.data as Any)
}

/*
 * Sets uiState and, unless it is null, the recommend live data to errors carrying the exception's
 * message and a null code; value is assigned directly, which LiveData allows only on the main
 * thread.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult

suspend fun BaseViewModel.fetchRecommendGoodsErrorCoroutine(
    vmException: Exception,
    loadingMode: LoadingMode,
    recommendGoodsLiveData: MutableLiveData<NetResult<Any>>?
) {
    uiState.value =
        ViewStatus.Error(null, vmException.message, loadingMode)
    recommendGoodsLiveData?.value = NetResult.Error(null, vmException.message)
}

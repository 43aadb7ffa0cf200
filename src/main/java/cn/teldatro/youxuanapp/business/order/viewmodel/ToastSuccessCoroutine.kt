/*
 * Sets uiState to an Error state holding the result's code and message, and for the Normal load
 * type also shows a short toast.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ToastSuccessCoroutine(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType
) {

    suspend operator fun invoke() = viewModel.run {
        val apiLiveData = viewModel.uiState
        apiLiveData.value = LoadState.Error(result.code, result.message, loadType)
        if (loadType != LoadType.Normal) return@run
        // A null message falls back to the generic network-error toast, so the toast always has
        // text.
        if (result.message != null) {
            ToastHelper.showShort(result.message)
        } else ToastHelper.showNetworkError()


    }


}

/*
 * Despite its name, handles a server failure: it sets an Error state from the response's code and
 * message, and for LoadType.Normal only, shows a toast.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

suspend fun postSuccessResult(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType

) {
    //这里采用值覆盖的方式，把page中的liveData的值刷新
    viewModel.uiState.setValue(
        LoadState.Error(
            result.code, result.message, loadType
        )
    )

    result.code to result.message

    if (loadType !== LoadType.Normal) return

    // The toast uses the server message when one is present and falls back to the generic
    // network-error toast when the message is null.
    result.message?.let {
        //若有错误提示
        ToastHelper.showShort(it)
    } ?: kotlin.run {
        //若无错误提示，则显示网络错误提示
        ToastHelper.showNetworkError()
    }
}

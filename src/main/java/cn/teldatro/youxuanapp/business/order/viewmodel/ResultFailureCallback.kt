/*
 * Reports a failed server result by publishing an Error state that carries its code and message.
 * For Normal loads it then shows that message as a toast, or the generic network error when the
 * message is null; other load types show nothing.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 结果失败回调
 */
internal class ResultFailureCallback (private val baseView:BaseViewModel,private val result: WgResult<Any?>,private val loadType: LoadType) {
    suspend operator fun invoke() {
        baseView.uiState.setValue(LoadState.Error(result.code,result.message,loadType))
        if(loadType != LoadType.Normal) return
        if (result.message != null) {
            ToastHelper.showShort(result.message)
        }
        else {
            ToastHelper.showNetworkError()
        }
    }
}

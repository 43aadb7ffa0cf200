/*
 * Reports a caught exception by publishing an Error state with a null code and the exception's
 * message, then shows the generic network-error toast only for Normal loads.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 结果异常回调
 */
internal class ResultExceptionCallback (private val baseView:BaseViewModel,private val e:Exception,private val loadType: LoadType){
    suspend operator fun invoke() {
        baseView.uiState.setValue(LoadState.Error(null,e.message,loadType))
        if(loadType != LoadType.Normal) return
        ToastHelper.showNetworkError()
    }
}

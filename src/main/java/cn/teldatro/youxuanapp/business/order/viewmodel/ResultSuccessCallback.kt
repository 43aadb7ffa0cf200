/*
 * Publishes the result's data as a Content state, then calls the callback with result.isSuccess()
 * rather than with the data, so the callback never receives the payload.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 结果成功回调
 */
internal class ResultSuccessCallback (private val baseView:BaseViewModel,private val result: WgResult<Any?>,private val loadType: LoadType,private val callback:(Any?)->Unit){
    suspend operator fun invoke() {
        baseView.uiState.setValue(LoadState.Content(result.data,loadType))
        callback(result.isSuccess())
    }
}

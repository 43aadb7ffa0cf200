/*
 * Publishes a successful reply's data as the Content state.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * The payload passes as is, so null data still produces a Content state.
 */
suspend fun BaseViewModel.NotifySuccessJob(it: WgResult<*>, loadType: LoadType) {
    uiState.value = ViewStatus.Content(it.data, loadType)
    it.data
}

/*
 * Reports a successful result by setting a Content state with the result's data and load type. No
 * toast or flag is posted.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 结果通知：成功
 */
suspend fun BaseViewModel.notifySuccessCoroutine(result: WgResult<Any?>, loadType: LoadType) {
    uiState.setValue(
        LoadState.Content(
            result.data, loadType
        )
    )
}

/*
 * Publishes the result's data as Content for the given load type. Unlike the failure and exception
 * helpers, it shows no toast for any load type.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

internal suspend fun toastSuccessNotify(base: BaseViewModel, result: WgResult<*>, loadType: LoadType) {
    base.uiState.value =
        LoadState.Content(result.data, loadType)
}

/*
 * Sets a Content state from the response data, then passes the data's serviceGroupId to
 * onServiceGroupId when both the data and that field are non-null.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.business.order.bean.CustomServiceId
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

suspend fun postCustomServiceId(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    onServiceGroupId: (String) -> Unit) {

    viewModel.uiState.setValue(
        LoadState.Content(result.data, loadType)
    )
    // The Content state is set first, so data of any type other than CustomServiceId or null
    // throws here after the state has already changed.
    val data   = result.data as CustomServiceId?

    if (data != null) {
        data.serviceGroupId?.let {
            onServiceGroupId(it)
        }
    }
}

/*
 * Posts a Content state with the result's data and sets loadingState to true; it does not write
 * the detail into detailLiveData.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

internal fun resultSuccess(
    base: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    viewModel: AfterSaleDetailViewModel
) {
    base.uiState.postValue(LoadState.Content(result.data, loadType))
    viewModel.loadingState.postValue(true)
}

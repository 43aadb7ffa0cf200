/*
 * Posts the loaded result as Content on the shared uiState, then passes its customer-service
 * isTurnOn value to the order view model's shopFlag.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.business.order.bean.CustomService
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

fun customServiceStatePoster(
    baseViewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    orderViewModel: OrderDetailViewModel
) {
    baseViewModel.uiState.setValue(LoadState.Content(result.data, loadType))
    // Null data gives a null shopFlag; data of any other type fails this cast.
    val customService = result.data as CustomService?
    orderViewModel.shopFlag.setValue(customService?.isTurnOn)
}

/*
 * Puts uiState into Content with the response data and the given mode; unlike the error paths,
 * this runs for every loading mode.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

suspend fun BaseViewModel.fetchCartSuccessCoroutine(
    httpResult: WgResult<*>,
    loadingMode: LoadingMode,
) {
    uiState.value = ViewStatus.Content(httpResult.data, loadingMode)
    httpResult.data
}

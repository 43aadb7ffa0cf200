/*
 * Publishes the successful response data as a Content state in the given load mode.
 */
package cn.teldatro.youxuanapp.business.onsale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

suspend inline fun BaseViewModel.ShareSuccessCoroutine(wgResult: WgResult<*>, loadMode: LoadType) {
    uiState.value = LoadState.Content(wgResult.data, loadMode)
    // This cast throws ClassCastException when data is non-null and not a String.
    val url = wgResult.data as String?

}

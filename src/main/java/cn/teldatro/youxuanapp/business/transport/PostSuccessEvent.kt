/*
 * Publishes the result's data as a Content state under the given loading mode, with no check of
 * the result's code or message.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

private suspend fun PostSuccessEvent(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadingMode: LoadingMode
) {
    viewModel.uiState.setValue(ViewStatus.Content(result.data, loadingMode))
}

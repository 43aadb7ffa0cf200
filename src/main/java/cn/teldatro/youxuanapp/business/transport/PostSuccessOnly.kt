/*
 * Wraps the result's data in a Content state for the given loading mode and sets it on uiState;
 * the result's code and message are not read.
 */
package cn.teldatro.youxuanapp.business.transport

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 执行成功结果通知
 */
private suspend fun PostSuccessOnly(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadingMode: LoadingMode
) {
    viewModel.uiState.setValue(ViewStatus.Content(result.data, loadingMode))
}

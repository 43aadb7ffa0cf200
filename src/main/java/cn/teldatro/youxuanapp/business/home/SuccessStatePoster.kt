/*
 * Posts the request's data to the view model's uiState as a Content state tagged with the given
 * loading mode, when the poster is invoked like a function.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 结果成功处理类：把返回的数据作为内容状态发出
 */
class SuccessStatePoster(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadMode: LoadingMode
) {
    operator fun invoke() {
        viewModel.uiState.postValue(ViewStatus.Content(result.data, loadMode))
    }
}

/*
 * Publishes a cart update result as Content state, then passes the result's own isSuccess() to
 * onResult, so the callback may still receive false.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

internal fun cartUpdateSuccess(
    viewModel: BaseViewModel,
    wgResult: WgResult<*>,
    loadType: LoadingMode,
    onResult: (success: Boolean) -> Unit
) {
    viewModel.uiState.postValue(
        ViewStatus.Content(
            wgResult.data,
            loadType
        )
    )
    onResult.invoke(wgResult.isSuccess())

}

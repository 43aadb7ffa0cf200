/*
 * Only in Normal loading mode, suspends for one second and then posts a Loading state with the
 * given message; other modes return at once without posting.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

private suspend fun delayedCartNotify(
    viewModel: BaseViewModel,
    loadType: LoadingMode,
    message: String
) {
    if (loadType != LoadingMode.Normal) {
        return
    }
    delay(1000)
    viewModel.uiState.postValue(ViewStatus.Loading(loadType, message))
}

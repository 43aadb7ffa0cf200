/*
 * Returns at once unless loadType is LoadingMode.Normal. Otherwise it suspends for 1000 ms and
 * publishes Loading with the label, which never appears if the coroutine is cancelled during the
 * delay.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus

import kotlinx.coroutines.delay

class DelayedStatusPostCoroutine(val viewModel: BaseViewModel, val loadType: LoadingMode, val label: String) {
    suspend fun run() {
        //延时展示Loading界面
        if (loadType != LoadingMode.Normal) return
        delay(1000)
        viewModel.uiState.setValue(ViewStatus.Loading(loadType, label))

    }
}

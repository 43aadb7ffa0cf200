/*
 * Builds a suspend block that, only in Normal mode, waits one second and then sets uiState to
 * Loading with loadMsg, so that fast requests show no spinner.
 */
package cn.teldatro.youxuanapp.business.mine

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedNotifyTask(viewModel: BaseViewModel, loadMode: LoadingMode, loadMsg: String):
        suspend CoroutineScope.() -> Unit {
    return task@{
        if (loadMode != LoadingMode.Normal) return@task
        delay(1000L)
        viewModel.uiState.value = LoadState.Loading(loadMode, loadMsg)
    }
}

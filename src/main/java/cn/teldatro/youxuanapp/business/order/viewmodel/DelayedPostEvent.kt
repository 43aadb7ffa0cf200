/*
 * Waits one second and then posts a Loading state to the view model's uiState, only for Normal
 * loads; other load types return at once and change no state.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

/**
 * 普通加载模式下延迟1秒后发送Loading状态
 */
internal class DelayedPostEvent(private val baseView: BaseViewModel,private val loadMode: LoadType,private val currentView: String) {
    suspend operator fun invoke() {
        if (loadMode == LoadType.Normal) {
            delay(1000)
            baseView.uiState.setValue(LoadState.Loading(loadMode,currentView))
        }
    }
}

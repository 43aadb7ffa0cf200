/*
 * In Normal mode only, waits one second and then sets the view model's UI state to Loading with
 * the given message.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import kotlinx.coroutines.delay

internal class DelayedDismissEffect(
	private val viewModel: BaseViewModel,
	private val mode: LoadingMode,
	private val message: String
){

	suspend fun run(){
		if (mode != LoadingMode.Normal) return

		// delay suspends, so cancelling the caller within the second skips the state change.
		delay(1000L)
		viewModel.uiState.value = ViewStatus.Loading(mode, message)
	}

}

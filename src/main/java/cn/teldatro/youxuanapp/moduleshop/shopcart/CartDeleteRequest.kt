/*
 * Deletes the given cart entries for the logged-in user and routes the outcome to the UI. run()
 * sends one request, then branches on the result: success, session expiry, code 450, or any other
 * error, while exceptions are logged and shown as an Error state.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import timber.log.Timber

internal class CartDeleteRequest(
	private val viewModel: BaseViewModel,
	private val lifecycleOwner: MutableLiveData<Any?>?,
	private val mode: LoadingMode,
	private val job: Job,
	private val callback: (WgResult<*>?) -> Unit,
	private val cartIds: List<Long>,
) {

	suspend fun run() {
		try {
			val service = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
			val shopId = UserSession.instance.loginBean?.shopId?:""
			val params = mapOf("cartIds" to cartIds, "userId" to (UserSession.instance.loginBean?.userId ?: ""))
			val result = service.deleteCartGoods(params)
			if (result.isSuccess) {
				// The payload goes to the optional LiveData before the callback is handed to
				// ResultCallbackCoroutine with the same result and mode.
				lifecycleOwner?.value = result.data
				viewModel.launchOnUI(
					{ ResultCallbackCoroutine(viewModel, result, mode) { callback(result) }.run() }
				)
			} else if (result.code == -4 || result.code == -10) {
				// Session expired: log out and restart at the login screen
				UserSession.instance.logout()
				// The callback is never invoked on this path.
				ActivityStack.instance.finishAll()
				val target = ARouter.getInstance().build("/mine/loginActivity")
				LogisticsCenter.completion(target)
				val intentFromRoute =
					Intent(AppContextHolder.getContext(), target.destination).apply {
						// NEW_TASK is needed because the start uses the application context;
						// CLEAR_TASK leaves login as the only screen.
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
					}
				ApiManager.instance.cancelAll()
				AppContextHolder.getContext().startActivity(intentFromRoute)
			} else if (result.code != 450) {
				// Code 450 gets no state change, toast or callback; every other failure sets an
				// Error state.
				viewModel.launchOnUI {
					viewModel.uiState.value =
						ViewStatus.Error(code = result.code, message = result.message, mode)
					// Exactly one toast shows. Non-Normal modes use the message or a fixed
					// fallback text. Normal mode uses the message or the network-error toast, so
					// Normal with a null message calls showNetworkError().
					if (mode != LoadingMode.Normal) ToastHelper.showShort(
						result.message
							?: "网络请求失败"
					)
					if (mode == LoadingMode.Normal) {
						val message = result.message
						if (message != null) ToastHelper.showShort(message) else ToastHelper.showNetworkError()
					}
				}
			}
		} catch (e: Exception) {
			Timber.tag("WGHttp").e(e)
			viewModel.launchOnUI {
				viewModel.uiState.value = ViewStatus.Error(code = null, message = e.message, loadType = mode)
				if (mode != LoadingMode.Normal) ToastHelper.showShort(e.message ?: "网络请求失败")
				// Normal mode ignores the exception message here.
				if (mode == LoadingMode.Normal) ToastHelper.showNetworkError()
			}
		}
		// Reached after every branch and after any caught Exception, ending the job the caller
		// supplied.
		job.cancel()
	}
}

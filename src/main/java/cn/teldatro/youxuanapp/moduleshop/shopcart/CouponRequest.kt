/*
 * Claims a batch of coupons for the current shop and reports the outcome through separate success
 * and failure callbacks. run() sends one request and branches like the cart delete: success sets
 * Content, session expiry restarts at login, code 450 is silent, and other errors or exceptions
 * set Error. The supplied job is cancelled once the try block completes.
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

internal class CouponRequest(
	private val viewModel: BaseViewModel,
	private val lifecycleOwner: MutableLiveData<Any?>?,
	private val mode: LoadingMode,
	private val job: Job,
	private val onSuccess: (Boolean, WgResult<*>?) -> Unit,
	private val onFailure: (Boolean, WgResult<*>?) -> Unit,
	private val couponIds: MutableList<Long>
) {

	suspend fun run(){
		try {
			val service: ShopcartApi = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
			val params = mapOf("shopId" to UserSession.shopId, "yxCouponIdList" to couponIds)
			val result = service.receiveCouponBatch(params)
			if (result.isSuccess) {
				lifecycleOwner?.value = result.data
				viewModel.launchOnUI {
					viewModel.uiState.value = ViewStatus.Content(result.data, mode)
					// onSuccess runs after the Content state is set, receiving true and the full
					// result.
					onSuccess(result.isSuccess, result)
				}
			} else if (result.code == -4 || result.code == -10) {
				// Session expired: log out and restart at the login screen
				UserSession.instance.logout()
				// Neither onSuccess nor onFailure fires here or for code 450, so callers waiting
				// on a callback get none in those cases.
				ActivityStack.instance.finishAll()
				val target = ARouter.getInstance().build("/mine/loginActivity")
				LogisticsCenter.completion(target)
				val intentFromRoute =
					Intent(AppContextHolder.getContext(), target.destination).apply {
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
					}
				ApiManager.instance.cancelAll()
				AppContextHolder.getContext().startActivity(intentFromRoute)
			} else if (result.code != 450) {
				viewModel.launchOnUI {
					viewModel.uiState.value = ViewStatus.Error(code = result.code, message = result.message, mode)
					// onFailure gets false and null, not the failed result.
					onFailure(false, null)
					// Only Normal mode shows a toast for a server error; other modes rely on the
					// Error state alone.
					if (mode == LoadingMode.Normal) {
						val message = result.message
						if (message != null) ToastHelper.showShort(message) else ToastHelper.showNetworkError()
					}
				}
			}
		}catch (e: Exception) {
			Timber.tag("WGHttp").e(e)
			viewModel.launchOnUI {
				viewModel.uiState.value = ViewStatus.Error(code = null, message = e.message, loadType = mode)
				onFailure( false, null)
				// Only Normal mode shows a toast on an exception, and it is always the
				// network-error toast.
				if (mode == LoadingMode.Normal) ToastHelper.showNetworkError()
			}
		}
		job.cancel()
	}
}

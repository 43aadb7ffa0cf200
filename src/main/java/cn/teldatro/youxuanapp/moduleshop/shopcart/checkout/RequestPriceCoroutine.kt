/*
 * Requests the order coupon list for a shop's goods group and sends the outcome to live data, the
 * UI state, toasts or a forced logout. On success, run publishes the data and a success event. On
 * a failed response it restarts at the login screen, posts an error event, or stays silent,
 * depending on the code. Caught exceptions are logged and become an error load state. Once the
 * result is built, the supplied job is cancelled.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.App
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException

internal class RequestPriceCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any>?,
    private val loadType: LoadType,
    private val job: Job,
    private val brandAmount: String,
    private val floorCount: String,
    private val goodsGroupId: String,
    private val shopId: String
) {
    suspend fun run() {
        val result: NetResult<WgResult<*>> = try {
            val api = ApiManager.getInstance().retrofit.create(
                ShopcartApi::class.java)
            // The four constructor strings are sent as one map under fixed keys.
            val response = api.getOrderCouponList(mapOf("brandAmount" to brandAmount, "floorCount" to floorCount, "goodsGroupId" to goodsGroupId, "shopId" to shopId))
            if (response.isSuccess) {
                // A null liveData skips publishing; setting value directly requires the main
                // thread.
                liveData?.value = response.data
                viewModel.launchOnUI { postSuccessEvent(viewModel, response, loadType)  }
                NetResult.Success(response)
            } else {
                // Codes -4 and -10 take the logout path, 450 posts nothing, and any other failure
                // code posts an error event.
                if (response.code == -4 || response.code == -10) {
                    // 清除登录状态并跳转到登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the route so that postcard.destination holds the target
                    // class before the Intent is built.
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(App.getAppContext(), postcard.destination)
                    // NEW_TASK is required because an application context starts the activity;
                    // CLEAR_TASK drops any remaining task stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    App.getAppContext().startActivity(intent)
                } else if (response.code != 450) {
                    viewModel.launchOnUI { postErrorEvent(viewModel, response, loadType) }
                }
                NetResult.Error(response.code, response.message)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI { ShowRequestErrorCoroutine(viewModel, e, loadType).run() }
            // Only HttpException carries a status code; any other exception yields a null code
            // with its message.
            if (e is HttpException) {
                NetResult.Error(e.code(), e.message)
            }  else {
                NetResult.Error(null, e.message)
            }
        }
        when (result) {
            is NetResult.Success -> {
            }
            is NetResult.Error -> {
            }
        }
        // Runs after every caught path, success or failure.
        job.cancel()
    }
    /**
     * Turns a caught exception into an error load state carrying its message and load type, and
     * shows the network-error toast only for Normal loads.
     */
    internal class ShowRequestErrorCoroutine(
        private val viewModel: BaseViewModel,
        private val e: Exception,
        private val loadType: LoadType
    ) {
        fun run() {
            viewModel.uiState.value = LoadState.Error(null, e.message, loadType)
            val tipString = e.message
            if (loadType == LoadType.Normal) {
                ToastHelper.showNetworkError()
            }
        }
    }
}

// The outcome steps of the coupon request, under the names used above.
private suspend fun postSuccessEvent(viewModel: BaseViewModel, result: WgResult<*>, loadType: LoadType) =
    PostSuccessEventJob(viewModel, result, loadType).run()

/**
 * Wraps the failed result in a PostErrorEventJob and runs it, mirroring postSuccessEvent.
 */
private suspend fun postErrorEvent(viewModel: BaseViewModel, result: WgResult<*>, loadType: LoadType) =
    PostErrorEventJob(viewModel, result, loadType).run()

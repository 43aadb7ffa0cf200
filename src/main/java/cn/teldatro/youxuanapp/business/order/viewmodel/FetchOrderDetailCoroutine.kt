/*
 * Fetches one order's detail through the OrderApi Retrofit service and maps the reply onto the
 * view model's uiState and an optional result LiveData. A successful reply becomes a Content
 * state. Codes -4 and -10 log the user out, close all activities, cancel pending API calls and
 * open the login screen as a fresh task. Any other failure except code 450 becomes an Error state.
 * Thrown exceptions are logged and reported as Error with a null code, and the passed job is
 * cancelled at the end.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import kotlinx.coroutines.Job
import retrofit2.HttpException

internal class FetchOrderDetailCoroutine(
    private val loadingEvent: BaseViewModel,
    private val loadType: LoadType,
    private val resultLive: MutableLiveData<NetResult<Any?>>?,
    private val job: Job,
    private val orderId: String
) {
    suspend operator fun invoke() {
        try {
            val apiService = ApiManager.getInstance().retrofit.create(OrderApi::class.java)
            val result = apiService.getOrderDetail(mapOf(Pair("orderId",orderId)))
            if (result.isSuccess) {
                loadingEvent.launchOnUI{
                    loadingEvent.uiState.value = LoadState.Content(result.data, loadType)
                    // This branch runs only when isSuccess is true, so resultLive receives Success
                    // with the same data as the Content state; a null resultLive is skipped.
                    resultLive?.value = if (result.isSuccess)NetResult.Success(result.data) else NetResult.Error(result.code, result.message)
                }
            } else {
                // Session expired: log out and restart at the login screen
                if(result.code == -4 || result.code == -10){
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                    // Completing the postcard resolves the route, so destination holds the
                    // Activity class that the explicit Intent needs.
                    com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getInstance(), postcard.destination)
                    // NEW_TASK is needed because the start comes from the application context, not
                    // an Activity; CLEAR_TASK leaves the login screen with an empty back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.getInstance().startActivity(intent)
                } else if (result.code != 450) {
                    loadingEvent.launchOnUI{
                        loadingEvent.uiState.value = LoadState.Error(result.code, result.message, loadType)
                        resultLive?.value = NetResult.Error(result.code, result.message)
                    }
                }

            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            loadingEvent.launchOnUI{
                loadingEvent.uiState.value = LoadState.Error(null, e.message, loadType)
                resultLive?.value = NetResult.Error(null, e.message)
            }

            if (e is HttpException) {
                val code = e.code();
                val msg = e.message
            } else {
                val msg = e.message;
            }
        }
        // This is reached after the success path, the failure paths and the caught-exception path
        // alike, since it sits outside the try.
        job.cancel()

    }
}

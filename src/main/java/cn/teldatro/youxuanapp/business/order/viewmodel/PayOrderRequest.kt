/*
 * Sends a cart payment request through ShopcartApi and routes the outcome to the view model's
 * uiState, the optional LiveData and the success or failure callback. A success posts the data and
 * publishes Content. Codes -4 and -10 end the session and restart at the login screen. Other
 * failures and thrown exceptions publish an Error state and show a toast only for Normal loads.
 * The given job is cancelled after every path.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayCartOrderBean
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

class PayOrderRequest(private val baseView: BaseViewModel, private val liveData: MutableLiveData<Any>?,private val loadMode: LoadType, private val job: Job,
                      private val successCallback: (Any?) -> Unit,
                      private val failureCallback: (Any?) -> Unit,private val orderIdList:List<Any>?,private val paymentAmount:Double?
) {
    suspend operator fun invoke() {
        try {
            val apiService = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
            // A missing login or shopId is sent as an empty string and does not stop the request.
            var shopId = UserSession.getInstance().loginBean?.shopId ?: ""
            // Balance use is fixed at 0 and pay type at 6; paymentAmount is sent as a string, or
            // null when absent.
            var params = mapOf(
                    "isUseBalance" to 0,
                    "orderId" to "",
                    "orderIdList" to orderIdList,
                    "payType" to 6,
                    "paymentAmount" to paymentAmount?.toString(),
                    "remark" to "",
                    "shopId" to shopId
            )
            // The map can hold null values, so this cast only silences the type check and does not
            // remove null entries.
            @Suppress("UNCHECKED_CAST")
            (apiService.payCartOrder(params as Map<String, Any>)).run {
                when (isSuccess()) {
                    true -> {
                        // postValue may be called from any thread; the setValue calls are wrapped
                        // in launchOnUI instead.
                        liveData?.postValue(data)
                        baseView.launchOnUI {
                            baseView.uiState.setValue(LoadState.Content(data,loadMode))
                            // The payload is cast to PayCartOrderBean before the callback, and a
                            // null payload is passed as null.
                            successCallback.invoke(data as PayCartOrderBean?)
                        }
                        NetResult.Success (this)
                    }
                    false -> {
                        when(code){
                            // 退出登录并跳转到登录页
                            -4,-10->{
                                UserSession.getInstance().logout()
                                ActivityStack.getInstance().finishAll()
                                val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                                // completion resolves the route, so postcard.destination holds the
                                // activity class needed for an explicit Intent.
                                LogisticsCenter.completion(postcard)
                                val intent = Intent(
                                    AppContextHolder.context,
                                    postcard.destination
                                )
                                // NEW_TASK is required when starting from the application context;
                                // CLEAR_TASK drops any remaining back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                ApiManager.getInstance().cancelAll()
                                AppContextHolder.context.startActivity(intent)
                            }
                            // Code 450 publishes no state and calls neither callback.
                            450 ->{}
                            else -> {
                                baseView.launchOnUI {
                                    baseView.uiState.setValue(LoadState.Error(code,message,loadMode))
                                    failureCallback.invoke(null)
                                    // For other load types the Error state and callback still
                                    // happen, but no toast is shown.
                                    if (loadMode != LoadType.Normal) return@launchOnUI
                                    if (message != null) {
                                        ToastHelper.showShort(message)
                                    } else {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                            }
                        }
                        // Codes -4, -10 and 450 also reach this Error result, though the failure
                        // callback is not called for them.
                        NetResult.Error(code,message)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            baseView.launchOnUI {
                baseView.uiState.setValue(LoadState.Error(null,e.message,loadMode))
                failureCallback.invoke(null)
                if(loadMode != LoadType.Normal) return@launchOnUI
                ToastHelper.showNetworkError()
            }
            // An HttpException supplies its HTTP status as the result code; any other exception
            // gives a null code.
            if (e is HttpException) {
                NetResult.Error(e.code(),e.message)
            }else{
                NetResult.Error(null,e.message)
            }
        }.let { result ->
            when (result) {
                is NetResult.Success -> {
                }
                is NetResult.Error -> {
                    val errorCode = result.code
                    val errorMessage = result.message
                }
            }
        }
        // Reached after success, failure and caught exceptions alike, so the job is cancelled
        // whatever the outcome.
        job.cancel()
    }
}

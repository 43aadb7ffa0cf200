/*
 * Sends a cancel-service request built from the content, order id and order number, plus the
 * session's shop id, through the order API. submit first starts a UI coroutine that waits one
 * second and then publishes a loading state. It then performs the request on an IO coroutine. The
 * result leads to a content state and callback, a logout and restart at login, no state change, or
 * an error state with a toast. The delayed loading job is cancelled at the end, so replies faster
 * than a second skip the loading state.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

class OrderViewModel : BaseViewModel() {

    /**
     * These request inputs are read only when submit builds the request, so set them before
     * calling it. Any value still unset goes into the map as null.
     */
    val orderId = MutableLiveData<String>()
    val orderSn = MutableLiveData<String>()
    val content = MutableLiveData<String>()

    val onClick = ObservableField<View.OnClickListener>()

    /**
     * successCallBack runs on the UI coroutine, right after the successful result has been
     * published as content.
     */
    fun submit(successCallBack: () -> Unit) {
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(R.string.loading)
        //开启延时显示
        val delayJob = launchOnUI {
            if (loadType != LoadType.Normal) {
                return@launchOnUI
            }
            delay(1000L)
            uiState.setValue(LoadState.Loading(loadType, loadingMessage))

        }
        launchOnIO {
            val liveData: MutableLiveData<Any?>? = null
            try {
                val apiService = ApiManager.instance.retrofit
                    .create(OrderApi::class.java)

                val resultData = apiService.cancelService(
                    mapOf(
                        "content" to this@OrderViewModel.content.value,
                        "orderId" to this@OrderViewModel.orderId.value,
                        "orderSn" to this@OrderViewModel.orderSn.value,
                        "shopId" to UserSession.getShopId()
                    )
                )

                if (resultData.isSuccess) {
                    liveData?.postValue(resultData.data)
                    launchOnUI {
                        uiState.setValue(LoadState.Content(resultData.data, loadType))
                        if (resultData.isSuccess) {
                            successCallBack()
                        }
                    }
                } else when (resultData.code) {
                    -4, -10 -> {
                        // Codes -4 and -10 end the session, close all tracked activities and start
                        // the login screen from scratch.
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        // completion resolves the route path to its destination class, so an
                        // explicit Intent can be built from the application context.
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        //获取句柄，使用内部intent
                        val intent = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        // CLEAR_TASK removes whatever is left in the back stack.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        //终止所有api请求
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    }

                    //状态码450时不更新界面状态
                    450 -> {
                    }

                    else -> launchOnUI {
                        // The error state carries the server's code and message. The toast shows
                        // that message, or a generic network error when the message is null.
                        uiState.setValue(LoadState.Error(resultData.code, resultData.message, loadType))
                        resultData.code
                        resultData.message
                        if (loadType == LoadType.Normal) {
                            resultData.message?.let {
                                ToastHelper.showShort(it)
                            } ?: run {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
                resultData.code
                resultData.message
            } catch (e: Exception) {
                // Any exception, including Retrofit HTTP errors, is logged under the WGHttp tag.
                // It is then reported as an error state with a null code.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    e.message
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                if (e is retrofit2.HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // This line is reached after success, server error and exception alike. A reply under
            // one second therefore cancels the delay before loading is shown.
            delayJob.cancel()
        }

    }
}

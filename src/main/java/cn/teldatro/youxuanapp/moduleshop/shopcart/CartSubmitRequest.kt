/*
 * Sends a delete request for one cart entry, keyed by the goods' cartId and the logged-in user's
 * id, and reports the result through the optional liveData, the view model's uiState and the two
 * callbacks. A successful response posts Content and calls onSuccess. Codes -4 and -10 clear the
 * session and restart the app at the login screen. Code 450 does nothing. Any other code, or a
 * thrown exception, posts Error and calls onFailure, with a toast only in Normal loading mode. The
 * passed job is cancelled once handling finishes.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

private suspend fun cartSubmitRequest(
    viewModel: BaseViewModel,
    liveData: MutableLiveData<Any?>?,
    loadType: LoadingMode,
    job: Job,
    onSuccess: (Boolean) -> Unit,
    onFailure: (Boolean) -> Unit,
    goodsItem: ShopcartItem.GoodsItem
) {
    try {
        val shopcartApi =
            ApiManager.instance.retrofit.create(ShopcartApi::class.java)   //创建接口对象

        val response = shopcartApi.deleteCartGoods(
            mapOf(
                "cartId" to goodsItem.goods.cartId,
                "userId" to (UserSession.instance.loginBean?.userId
                    ?: "")
            )
        )   //调用网络方法    //得到返回结果

        if (response.isSuccess()) {
            //返回成功，解析数据
            liveData?.postValue(response.data)
            viewModel.launchOnUI {
                viewModel.
                uiState.postValue(
                    ViewStatus.Content(response.data, loadType)
                )
                // This branch is only entered when isSuccess() returned true, so onSuccess is
                // called with true here.
                val onSuccessResult = response.isSuccess()
                onSuccess.invoke(onSuccessResult)
                if (!onSuccessResult) {
                    ToastHelper.showShort(response.message ?: "网络请求失败")
                }
            }
        } else {
            when (response.code) {
                -4, -10 -> {
                    // The session is cleared and every activity finished before the login screen
                    // is started, so no old screen stays in the back stack.
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    //  使用ARouter build方法,返回值是投递包裹
                    val postCard = ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the route into postCard.destination, the activity class
                    // that the hand-built Intent below needs.
                    LogisticsCenter.completion(postCard)
                    val intent = Intent(
                        AppContextHolder.getInstance(),
                        postCard.destination
                    )
                    // NEW_TASK is required because the Intent is started from the application
                    // context rather than an activity; CLEAR_TASK leaves login as the only
                    // activity in that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))

                    // Pending requests are cancelled before the login screen opens.
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getInstance().startActivity(intent)
                }

                // For 450 there is no uiState change, no callback and no toast, so the caller gets
                // neither onSuccess nor onFailure.
                450 -> {
                }

                else -> {
                    viewModel.launchOnUI {
                        viewModel.
                        uiState.postValue(ViewStatus.Error(
                            response.code, response.message,
                            loadType
                        )
                        )
                        val onfailureResult =  false
                        onFailure.invoke(onfailureResult)
                        // Toasts only in Normal mode: the server message if present, otherwise the
                        // generic network-error toast.
                        if (loadType == LoadingMode.Normal) {
                            if (response.message != null) ToastHelper.showShort(
                                response.message ?: "网络请求失败"
                            )
                            else ToastHelper.showNetworkError()
                        }
                    }
                }
            }
            response.code
            response.message
        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)   //HTTP请求失败
        viewModel.launchOnUI {
            // No server response exists here, so the Error carries a null code and the exception's
            // message.
            viewModel.uiState.postValue(ViewStatus.Error(null,
                e.message, loadType)
            )
            val onfailureResult =  false
            onFailure.invoke(onfailureResult)

            if (loadType == LoadingMode.Normal) ToastHelper.showNetworkError()
        }
        when (e) {
            is HttpException -> {
                e.code()
                e.message
            }
            else -> e.message
        }
    }
    // Reached after both the try and the catch paths, so the job is cancelled whatever the
    // outcome.
    job.cancel()
}

/*
 * Requests the cart list through ShopcartApi and routes the outcome. Success posts the data to the
 * live data and hands it to fetchCartSuccessCoroutine, codes -4 and -10 force a logout to the
 * login route, 450 does nothing, and other codes go to fetchCartFailureCoroutine. Thrown
 * exceptions are logged and go to fetchCartErrorCoroutine. The UI updates run through launchOnUI,
 * and every path ends by cancelling the passed job.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData

import android.content.Context
import android.content.Intent

import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder.AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Job

import retrofit2.HttpException

import timber.log.Timber

suspend fun BaseViewModel.fetchCartListCoroutine(
    cartListLiveData: MutableLiveData<Any>?,
    loadingMode: LoadingMode,
    launch: Job,
    shopcartViewModel: ShopcartViewModel2,
) {
    val httpGetCartList = try {
        val apiService = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
        // With no loginBean the request still goes out, with an empty userId.
        val userId = UserSession.instance.loginBean?.userId ?: ""

        // userRank is 1 only when ApiConfig.counter is 1; any other value, say 3, sends 2.
        val parameterMap = mapOf(
            "userId" to userId,
            "length" to 100,
            "userRank" to if (ApiConfig.counter == 1) 1 else 2,
            "goodsGroupIdList" to shopcartViewModel.goodsGroupIds.toList()
        )
        val httpResult = apiService.getMultipleReceiveList(parameterMap)
        if (httpResult.isSuccess()) {
            // postValue may run off the main thread; a null live data skips it, but the success
            // state is still set.
            cartListLiveData?.postValue(httpResult.data)
            launchOnUI {
                fetchCartSuccessCoroutine(httpResult, loadingMode)
            }
            NetResult.Success(httpResult)
        } else {
            when (httpResult.code) {
                //当token失效，登陆超时 请重新登陆
                -4, -10 -> {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard: Postcard =
                        ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the route and fills postcard.destination, which the
                    // Intent below needs as its target class.
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppUtils.getContext()
                    // NEW_TASK is needed to start an activity from a non-activity context;
                    // CLEAR_TASK removes whatever task remains.
                    val intent = Intent(
                        context,
                        postcard.destination
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
                    ApiManager.instance.cancelAll()
                    AppUtils.getContext().startActivity(intent)
                }
                //登陆失效
                450 -> {
                }
                else -> {
                    launchOnUI {
                        fetchCartFailureCoroutine(httpResult, loadingMode)
                    }
                }
            }
            // Every non-success code, including -4, -10 and 450, yields an Error with the server
            // code and message.
            NetResult.Error(httpResult.code, httpResult.message)
        }
    } catch (vmException: Exception) {
        Timber.tag("WGHttp").e(vmException)
        launchOnUI {
            fetchCartErrorCoroutine(vmException, loadingMode)
        }
        // An HttpException keeps its HTTP status as the code; other exceptions give a null code.
        when (vmException) {
            is HttpException -> NetResult.Error(vmException.code(), vmException.message)
            else -> NetResult.Error(null, vmException.message)
        }
    }
    when (httpGetCartList) {
        is NetResult.Success -> {
            val result = httpGetCartList.data
            result?.data
        }
        is NetResult.Error -> {
            httpGetCartList.code
            httpGetCartList.message
        }
    }
    // Reached on every path, since the catch produces a value instead of rethrowing.
    launch.cancel()
}

/*
 * Requests a page of recommended goods groups through ShopcartApi and routes the outcome. Success
 * goes to fetchRecommendGoodsSuccessCoroutine, codes -4 and -10 force a logout to the login route,
 * 450 does nothing, and other codes go to fetchRecommendGoodsFailureCoroutine. Thrown exceptions
 * are logged and go to fetchRecommendGoodsErrorCoroutine. Each handler receives the recommend live
 * data, and the passed job is cancelled once any path finishes.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData

import android.content.Context
import android.content.Intent

import cn.teldatro.youxuanapp.common.AppContextHolder.AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Job

import retrofit2.HttpException

import timber.log.Timber

suspend fun BaseViewModel.fetchRecommendGoodsCoroutine(
    loadingMode: LoadingMode,
    recommendGoodsLiveData: MutableLiveData<NetResult<Any>>?,
    launch: Job,
    shopcartViewModel: ShopcartViewModel2
) {
    try {
        val apiService = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
        // Without a loginBean the shopId sent is empty.
        val shopId = UserSession.instance.loginBean?.shopId ?: ""
        // Every value is sent as a string: time is the current epoch milliseconds and page is
        // shopcartViewModel.page as text, so page 2 sends "2".
        val para = mapOf<String, Any>(
            "shopId" to shopId,
            "homePageTitleOfAppletId" to "",
            "brandCategoryClassifyId" to "",
            "type" to "isMaJorPush",
            "time" to System.currentTimeMillis().toString(),
            "page" to shopcartViewModel.page.toString()
        )

        val httpResult = apiService.getGoodsGroupList(para)
        if (httpResult.isSuccess()) {
            // This function never writes the live data itself; the success handler gets it along
            // with the response.
            launchOnUI {
                fetchRecommendGoodsSuccessCoroutine(
                    httpResult,
                    loadingMode,
                    recommendGoodsLiveData
                )
            }
        } else {
            // For 450, neither the UI state nor the live data is updated here, so observers get no
            // result.
            when (httpResult.code) {
                //当token失效，登陆超时 请重新登陆
                -4, -10 -> {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard: Postcard =
                        ARouter.getInstance().build("/mine/loginActivity")
                    // The Intent's target class comes from postcard.destination, which completion
                    // fills in from the route.
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppUtils.getContext()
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
                        fetchRecommendGoodsFailureCoroutine(
                            httpResult,
                            loadingMode,
                            recommendGoodsLiveData
                        )
                    }
                }
            }
            httpResult.code
            httpResult.message
        }
    } catch (vmException: Exception) {
        // Any exception from creating the service or making the call lands here, is logged under
        // the WGHttp tag and is passed whole to the error handler.
        Timber.tag("WGHttp").e(vmException)
        launchOnUI {
            fetchRecommendGoodsErrorCoroutine(
                vmException,
                loadingMode,
                recommendGoodsLiveData
            )
        }
        when (vmException) {
            is HttpException -> {
                vmException.code()
                vmException.message
            }
            else -> {
                vmException.message
            }
        }
    }
    // Reached after success, failure and exception alike, since the catch does not rethrow.
    launch.cancel()
}

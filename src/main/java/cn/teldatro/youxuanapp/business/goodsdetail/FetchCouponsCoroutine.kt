/*
 * Sends a batch coupon-receive request for the given coupon ids and the session's shop id. It then
 * turns the result into a UI state, a toast and a true or false value on viewModel.flagData. On
 * success, data goes to live and into a Content state. Codes -4 and -10 log the user out and open
 * the login page, and 450 is ignored. Other codes and any thrown exception set an Error state.
 * Once the try/catch finishes, loadingJob is cancelled.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppGlobals
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import kotlinx.coroutines.Job

suspend fun BaseViewModel.fetchCouponsCoroutine(
    live: MutableLiveData<Any?>?,
    loadType: LoadType,
    loadingJob: Job,
    viewModel: GoodsDetailViewModel,
    yxCouponIdList: MutableList<String>,
) {
    try {
        val api =
            ApiManager.instance.retrofit.create(
                GoodsDetailApi::class.java
            )
        val onlyMap = mapOf("needJudgeHadCouponLogic" to "1")

        // shopId is read from UserSession when the call is made, not when the caller starts.
        val extraMap = mapOf(
            "yxCouponIdList" to yxCouponIdList,
            "shopId" to UserSession.shopId
        )

        val result = api.batchReceiveCoupons(
            onlyMap, extraMap
        )

        // 请求成功
        if (result.isSuccess) {

            // When live is null, only uiState, the toast and flagData report the success.
            live?.postValue(result.data)

            // The string template turns a null server message into the toast text "null". flagData
            // true tells the page that the coupons were received.
            launchUI {
                uiState.setValue(
                    LoadState.Content(
                        result.data, loadType
                    )
                )

                ToastHelper.showShort("${result.message}")

                //  通知页面 接收优惠卷 成功
                viewModel.flagData.postValue(true)
            }

            //请求失败
        } else {
            // Both codes force a logout: the session is cleared and every activity in the stack is
            // finished before the login screen opens.
            if (result.code == -4 || result.code == -10) {
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()

                //跳转到登录页
                val postcard: Postcard = ARouter.getInstance()
                    .build("/mine/loginActivity")
                // completion resolves the route, so postcard.destination holds the activity class
                // that the Intent is built with.
                LogisticsCenter.completion(postcard)

                val intent = Intent(AppGlobals.application, postcard.destination)
                intent.addFlags(268468224)
                // Pending requests are cancelled before the login activity is started from the
                // application context.
                ApiManager.instance.cancelAll()
                AppGlobals.application.startActivity(intent)
            } else if (result.code == 450) {
                // 450 不做处理
            } else {
                // For any other code, Error carries the server's code and message, and flagData
                // false tells the page that the receive failed.
                launchUI {

                    //设置为Error状态
                    uiState.setValue(
                        LoadState.Error(
                            result.code, result.message, loadType
                        )
                    )

                    viewModel.flagData.postValue(false)

                    // Only Normal loads get a toast; other load types get just the Error state and
                    // the flag.
                    if (loadType != LoadType.Normal) {
                        return@launchUI
                    }
                    if (result.message != null) {
                        ToastHelper.showShort(result.message)
                    } else {
                        ToastHelper.showNetworkError()
                    }
                }
            }
        }

    } catch (e: Exception) {

        // Failures in the network call or in parsing land here; Error then has a null code and the
        // exception's message.
        timber.log.Timber.tag("WGHttp").e(e)

        launchUI {
            //设置为Error状态
            uiState.setValue(
                LoadState.Error(
                    null, e.message, loadType
                )
            )

            viewModel.flagData.postValue(false)

            // As above, non-Normal loads skip the toast.
            if (loadType != LoadType.Normal) {
                return@launchUI
            }

            ToastHelper.showNetworkError()
        }
    }

    // 请求结束后取消延迟显示加载状态的任务
    loadingJob.cancel()
}

/*
 * Sends a coupon-claim request for the logged-in shop and user as a BaseViewModel extension, then
 * hands the outcome to UI-side blocks. receiveCouponBlock starts a delayed loading state on the
 * UI, then runs receiveCouponRequest on IO and passes it that job so the request can cancel it at
 * the end. The request folds each outcome into a NetResult. A success launches a success block.
 * Codes -4 and -10 log out and restart at the login screen. Any other code except 450 launches a
 * toast, and a thrown exception launches a failure block.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException

/**
 * Entry point for claiming a coupon: the loading state is started before the IO work so it exists
 * by the time the request finishes and cancels it.
 */
fun BaseViewModel.receiveCouponBlock(goodsGroupId: String, yxCouponId: Int) {
    // The same load type goes to the loading post and to every result block, so they all act on
    // the background state.
    val requestLoadType = LoadType.Background
    val requestMsg = AppContextHolder.getResString(AppConstants.loadingRes)
    //用job对象来控制当需要切换loadding的情况
    val requestLoadJob = launchOnUI(
        DelayedStatePost(this, requestLoadType, requestMsg)
    )
    // requestLiveData is passed as null, so a success here only reaches the UI through the
    // launched success block.
    launchOnIO {
        receiveCouponRequest(
            null,
            requestLoadType,
            requestLoadJob, goodsGroupId, yxCouponId
        )
    }
}

/**
 * Works out the outcome inside one try, handles it, and cancels the loading job as its last step.
 */
private suspend fun BaseViewModel.receiveCouponRequest(
    requestLiveData: MutableLiveData<Any>?,
    requestLoadType: LoadType,
    requestLoadJob: Job,
    goodsGroupId: String,
    yxCouponId: Int
) {
    var netResult: NetResult<WgResult<*>>
    try {
        // grantTime is the device clock in epoch milliseconds when the call is made. A missing
        // login bean makes the !! throw inside the try, so it ends up as an Error with a null
        // code.
        val result =
            ApiManager.instance.retrofit.create(OnSaleApi::class.java)
                .receiveCoupon(
                    mapOf(
                        "goodsGroupId" to goodsGroupId,
                        "shopId" to UserSession.instance.loginBean?.shopId!!,
                        "userId" to UserSession.instance.loginBean?.userId!!,
                        "grantTime" to System.currentTimeMillis(),
                        "yxCouponId" to yxCouponId
                    )
                )
        // result.data is posted only when a LiveData was supplied.
        if (result.isSuccess) {
            requestLiveData?.postValue(result.data)
            launchOnUI(
                ReceiveCouponSuccessFlag(
                    this,
                    result,
                    requestLoadType,
                    goodsGroupId,
                    yxCouponId
                )
            )
            netResult = NetResult.Success(result)
        } else {
            // These two codes end the session rather than showing a message, but the result is
            // still recorded as an Error below.
            if (result.code == -4 || result.code == -10) {
                UserSession.instance.logout().also {
                    ActivityStack.instance.finishAll().also {
                        // LogisticsCenter.completion resolves the route so postcard.destination
                        // holds the target class that the explicit Intent needs.
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.instance,
                            postcard.destination
                        )
                        // NEW_TASK is required to start from the application context, and
                        // CLEAR_TASK leaves the login screen alone in its task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The API manager is torn down before the login screen starts.
                        ApiManager.instance.destory()
                        AppContextHolder.instance.startActivity(intent)
                    }
                }
            } else if (result.code != 450) {
                // Code 450 skips this toast but still yields an Error result.
                launchOnUI(
                    ReceiveCouponSuccessToast(
                        this,
                        result,
                        requestLoadType
                    )
                )
            }
            netResult = NetResult.Error(result.code, result.message)
        }

    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        launchOnUI(
            ReceiveCouponFailureToast(
                this,
                e,
                requestLoadType
            )
        )
        // The error code is taken from HttpException when the exception has that type; otherwise it
        // is null.
        netResult = if (e is HttpException) {
            // An HTTP status such as 404 becomes the error code.
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }
    when (netResult) {
        is NetResult.Success<*> -> {
            (netResult.data as WgResult<*>?)?.data
        }

        is NetResult.Error -> {
            netResult.code
            netResult.message
        }
    }
    // Cancelling here stops the delayed loading post if it has not fired yet.
    requestLoadJob.cancel()
}

/*
 * Loads the coupons available for a goods group and claims a single coupon for the logged-in
 * user's shop, reporting results through LiveData and UI state. Both methods take the same path:
 * they start a loading coroutine via launchOnUI, then inside launchOnIO build a parameter map from
 * the arguments and the session's shop id and call ApiService through ApiManager's Retrofit
 * instance. A success posts Content to uiState, and the list request also posts to couponData.
 * Codes -4 and -10 end the session and restart at the login route, code 450 is passed over with no
 * UI change, and other failures and exceptions post an Error state and show a toast. A logged-in
 * session must exist before either method is called, since the shop id comes from UserSession.
 */
package cn.teldatro.youxuanapp.common.ui.area

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GetCouponBean
import cn.teldatro.youxuanapp.common.net.model.NetResult as ApiResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.LoadingCoroutine
import cn.teldatro.youxuanapp.common.network.loading.ResultLoadingCoroutine
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class GetCouponViewModel: BaseViewModel() {
    /**
     * The try/catch is an expression that yields an ApiResult, so success, error codes and
     * exceptions all reach the same point before the loading job is cancelled.
     */
    fun getReceiveCouponList(goodsGroupId:String) {
        viewModelScope.launch {
            var loadType = LoadType.Normal
            var loadTag = AppContextHolder.getResString(R.string.loading_tag)
            val loadingJob = launchOnUI(ResultLoadingCoroutine(this@GetCouponViewModel, loadType, loadTag))
            launchOnIO {
                val apiResult = try {
                    // If loginBean is null, the !! throws inside the try, so no request is sent
                    // and the catch branch reports a network error.
                    var params = mapOf(
                        "goodsGroupId" to goodsGroupId, "shopId" to UserSession.getInstance().loginBean!!.shopId,
                        "userRank" to "2", "length" to "100",
                    )
                    val result = ApiManager.getInstance()
                        .retrofit
                        .create(ApiService::class.java)
                        .getCouponList(params)
                    if (result.isSuccess) {
                        // postValue may be called from this IO coroutine; LiveData hands the value
                        // to observers on the main thread.
                        couponData.postValue(result.data)
                        launchOnUI {
                            uiState.postValue(LoadState.Content(result.data, loadType))
                        }
                        ApiResult.Success(result)
                    } else {
                        // These two codes skip the error state and toast and send the user to
                        // login instead; this branch and the 450 case still evaluate to
                        // ApiResult.Error.
                        if (result.code == -4 || result.code == -10) {
                            // Session is no longer valid: clear it and restart at the login screen
                            UserSession.getInstance().clearLoginInfo()
                            ActivityStack.getInstance().finishAllActivity()
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            // ARouter's completion resolves the route path to its destination
                            // class, which the explicit Intent below needs.
                            LogisticsCenter.completion(build)
                            val intent = Intent(AppContextHolder.context, build.destination)
                            // The application context is not an Activity, so NEW_TASK is needed to
                            // start one from it; CLEAR_TASK makes the login screen the root of the
                            // new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.getInstance().reset()
                            AppContextHolder.context.startActivity(intent)
                        } else if (result.code != 450) {
                            launchOnUI {
                                uiState.postValue(LoadState.Error(result.code, result.message, loadType))
                                // loadType is set to Normal above and never reassigned, so this
                                // toast runs for every failure that reaches this branch.
                                if (loadType == LoadType.Normal) {
                                    //非静默加载修改页面UI状态
                                    if (result.message != null) {
                                        ToastHelper.showShort(result.message)
                                    } else {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                            }
                        }
                        ApiResult.Error(result.code, result.message)
                    }
                } catch (e: Exception) {
                    Timber.tag("WGHttp").e(e)
                    launchOnUI {
                        uiState.postValue(LoadState.Error(null, e.message, loadType))
                        if (loadType == LoadType.Normal) {
                            ToastHelper.showNetworkError()
                        }
                    }
                    // Retrofit's HttpException carries the HTTP status, which is kept as the error
                    // code; other exceptions have no code.
                    if (e is HttpException) {
                        ApiResult.Error(e.code(), e.message)
                    } else {
                        ApiResult.Error(null, e.message)
                    }
                }
                when (apiResult) {
                    is ApiResult.Success -> apiResult.data?.data
                    is ApiResult.Error -> {
                        apiResult.code
                        apiResult.message
                    }
                }
                // Placed after the try/catch, so the loading job is cancelled on both the success
                // and the failure path.
                loadingJob.cancel()
            }
        }
    }



    /**
     * Claims one coupon with the same branching as the list request, but it writes nothing to
     * couponData and builds no ApiResult.
     */
    fun getCoupon(goodsGroupId: String ,yxCouponId:String) {
        viewModelScope.launch {
            var loadType = LoadType.Normal
            var loadTag = AppContextHolder.getResString(R.string.loading_tag)
            val loadingJob = launchOnUI(LoadingCoroutine(this@GetCouponViewModel, loadType, loadTag))
            launchOnIO {
                try {
                    var params = mapOf(
                        "goodsGroupId" to goodsGroupId, "shopId" to UserSession.getInstance().loginBean!!.shopId,
                        "yxCouponId" to yxCouponId
                    )
                    val result = ApiManager.getInstance()
                        .retrofit
                        .create(ApiService::class.java)
                        .receiveCoupon(params)
                    if (result.isSuccess) {
                        launchOnUI {
                            uiState.postValue(LoadState.Content(result.data, loadType))
                            // The success toast appears only on this path; failures reuse the
                            // shared error handling below.
                            ToastHelper.showLong("领取成功")
                        }
                    } else if (result.code == -4 || result.code == -10) {
                        // Session is no longer valid: clear it and restart at the login screen
                        UserSession.getInstance().clearLoginInfo()
                        ActivityStack.getInstance().finishAllActivity()
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val intent = Intent(AppContextHolder.context, build.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.getInstance().reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.postValue(LoadState.Error(result.code, result.message, loadType))
                            if (loadType == LoadType.Normal) {
                                //非静默加载修改页面UI状态
                                if (result.message != null) {
                                    ToastHelper.showShort(result.message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag("WGHttp").e(e)
                    launchOnUI {
                        uiState.postValue(LoadState.Error(null, e.message, loadType))
                        if (loadType == LoadType.Normal) {
                            ToastHelper.showNetworkError()
                        }
                    }
                }
                // Reached after both the try and the catch, so loading ends whether or not the
                // claim succeeded.
                loadingJob.cancel()
            }
        }
    }



    /**
     * Holds the last coupon list from getReceiveCouponList; only successful responses write to it,
     * so a failed refresh leaves the previous value in place.
     */
    val couponData = MutableLiveData<GetCouponBean>()


}

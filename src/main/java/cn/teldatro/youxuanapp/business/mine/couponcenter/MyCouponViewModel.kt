/*
 * Fetches the user's coupon list for one status tab, ten at a time, and requests share data for
 * sending a coupon. Results are published through two LiveData fields and the inherited uiState.
 * Each method starts a UI coroutine that shows a loading state only after one second, runs the
 * request with launchOnIO, and cancels that coroutine once the reply is handled. A reply then
 * takes one of four branches: success, codes -4/-10 (log out and return to the login screen), code
 * 450 (ignored), or any other error.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.business.mine.bean.MyCouponBean
import cn.teldatro.youxuanapp.business.mine.bean.SendCouponBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.ActivityStack

import kotlinx.coroutines.delay

class MyCouponViewModel : BaseViewModel() {
    /**
     * Receives Success only when the reply matches the latest requested tab. It receives Error for
     * every failed reply or exception.
     */
    val myCouponsLiveData = MutableLiveData<NetResult<MyCouponBean>>()
    /**
     * Set with postValue straight from the IO coroutine. It holds the share data with couponId
     * filled in from the request.
     */
    val sendCouponLiveData = MutableLiveData<SendCouponBean>()

    /**
     * The tab (coupon state) asked for last: coupons that answer for another one come after the
     * user moved on and are dropped.
     */
    private var requestedStatus = 0

    /**获取我的优惠券列表
     * @param page 页码
     * @param status 优惠券状态
     * @param loadTye 请求数据类型
     */
    fun loadMyCoupons(page: Int, status: Int, loadTye: LoadType) {
        requestedStatus = status
        val msg = AppContextHolder.getResString(AppConstants.LOADING_TEXT)
        val loadingJob = launchOnUI {
            // Other load types skip the loading state, so this coroutine ends at once.
            if (loadTye != LoadType.Normal) return@launchOnUI
            // If the request finishes within a second, loadingJob.cancel() stops this coroutine
            // before the loading state is set.
            delay(1000)
            uiState.setValue(LoadState.Loading(loadTye, msg))
        }
        launchOnIO {
            try {
                val apiService = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                val map = HashMap<String, String>()
                // Pages start at 1: page 1 gives startIndex 0 and page 3 gives 20. The fixed
                // length of 10 must match this step.
                map["startIndex"] = ((page - 1) * 10).toString()
                map["length"] = "10"
                map["status"] = status.toString()
                val result = apiService.getMyCouponList(map)
                when {
                    result.isSuccess -> {
                        // LiveData setValue must run on the main thread, so the update is handed
                        // to launchOnUI instead of being set from this IO coroutine.
                        launchOnUI {
                            uiState.setValue(
                                LoadState.Content(
                                    result.data, loadTye
                                )
                            )
                            // uiState always gets the content, but the list LiveData is filtered.
                            // Example: status 1 is requested, then status 2; when the status-1
                            // reply arrives, requestedStatus is 2 and the list is dropped.
                            if (status == requestedStatus) myCouponsLiveData.setValue(NetResult.Success(result.data))
                        }
                    }
                    result.code == -4 || result.code == -10 -> {
                        // 重新登录
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAllActivities()
                        val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                        // Filling in the postcard resolves the route to an activity class, so a
                        // plain Intent can target postcard.destination.
                        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.context, postcard.destination)
                        // The application context is not an activity, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK leaves the login screen as
                        // the only one in the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Pending requests are cancelled before navigation.
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    }
                    // Observers receive nothing here, and only the loading coroutine is cancelled
                    // afterwards.
                    result.code == 450 -> {
                        // 该状态码不做处理
                    }
                    else -> {
                        launchOnUI {
                            uiState.setValue(
                                LoadState.Error(
                                    result.code,
                                    result.message,
                                    loadTye
                                )
                            )
                            myCouponsLiveData.setValue(NetResult.Error(result.code, result.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Network or parsing failures land here and are reported with a null code and the
                // exception message.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadTye))
                    myCouponsLiveData.setValue(NetResult.Error(null, e.message))
                }
            }
            // Runs after every branch, including the catch, so the delayed loading state is
            // dropped in all cases.
            loadingJob.cancel()
        }
    }

    fun sendCoupon(yxCouponId: Int, count: Int) {
        // loadType is fixed to Normal, so the delayed loading state and the error toasts below
        // always apply.
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getResString(AppConstants.LOADING_TEXT)
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.setValue(LoadState.Loading(loadType, msg))
        }
        launchOnIO {
            try {
                val apiService = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                val map = HashMap<String, String>()
                map["yxCouponId"] = yxCouponId.toString()
                map["shareCouponCount"] = count.toString()
                // If loginBean is null, the !! throws inside the try. The catch block then reports
                // it as a network error.
                map["shopId"] = UserSession.getInstance().loginBean!!.shopId
                val result = apiService.getCouponShareInfo(map)
                when {
                    result.isSuccess -> {
                        // The response is stamped with the requested coupon id. If data is null,
                        // nothing is stamped and null is posted.
                        result.data?.couponId = yxCouponId
                        sendCouponLiveData.postValue(result.data)
                        launchOnUI {
                            uiState.setValue(LoadState.Content(result.data, loadType))
                        }
                    }
                    result.code == -4 || result.code == -10 -> {
                        // 重新登录
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAllActivities()
                        val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    }
                    result.code == 450 -> {
                        // 该状态码不做处理
                    }
                    else -> {
                        launchOnUI {
                            uiState.setValue(
                                LoadState.Error(
                                    result.code, result.message, loadType
                                )
                            )
                            if (loadType == LoadType.Normal) {
                                // The server message is shown when present; otherwise a generic
                                // network-error toast is shown.
                                if (result.message != null) {
                                    ToastHelper.showShort(result.message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    if (loadType == LoadType.Normal) {
                        // Exceptions never show their message to the user, only the generic
                        // network-error toast.
                        ToastHelper.showNetworkError()
                    }
                }
            }
            loadingJob.cancel()
        }
    }

}

/*
 * Loads coupon data for checkout from the shopcart API and publishes it through LiveData for the
 * screen to observe. Both queries follow one pattern. A UI coroutine raises a Loading state after
 * one second while an IO coroutine calls Retrofit, and the delayed job is cancelled once the IO
 * work ends. On success the payload is posted to its LiveData and loadState becomes Success. Codes
 * -4 and -10 clear the session and relaunch the login screen as a fresh task, and other codes
 * except 450 set an Error state and show a toast.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponRoomBean
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

class CouponViewModel : BaseViewModel() {

    /**
     * The private setter stops outside code from swapping this LiveData instance, so attached
     * observers keep receiving what queryAvailableCoupons posts.
     */
    var availableCoupons = MutableLiveData<CouponBean>()
        private set
    /**
     * Filled by queryCouponRoom with the range list for one coupon.
     */
    val couponRoom = MutableLiveData<CouponRoomBean>()

    fun queryCouponRoom(couponId: String) {
        // loadType is fixed to Normal, so each Normal check below passes and both the delayed
        // Loading state and the error toasts take effect.
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(R.string.loading)
        // The loading state is shown only if the request takes longer than a second
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                delay(1000L)
                loadState.value = LoadState.Loading(loadType, loadingMessage)
            }
        }
        launchIO {
            try {
                // A ShopcartApi proxy is created from the shared Retrofit instance on every call,
                // with the coupon id sent under the key yxCouponId.
                val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getRangeCouponList(mapOf("yxCouponId" to couponId))
                if (result.isSuccess()) {
                    // postValue is used from the IO coroutine, while loadState is assigned through
                    // value and so is switched onto the UI coroutine.
                    couponRoom.postValue(result.data)
                    launchUI {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Clear the session and restart at the login screen
                    UserSession.instance.clear()
                    // No loadState is set in this branch. The login route is resolved by
                    // LogisticsCenter.completion so its destination class can build an explicit
                    // Intent.
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.context, postcard.destination)
                    // NEW_TASK allows starting from the application context, and CLEAR_TASK leaves
                    // login as the only activity in the new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchUI {
                        loadState.value = LoadState.Error(result.code, result.message, loadType)
                        if (loadType == LoadType.Normal) {
                            val message = result.message
                            // A null server message falls back to the default error toast.
                            if (message != null) {
                                ToastHelper.show(message)
                            } else {
                                ToastHelper.showDefaultError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The Error state here carries a null code, which sets exceptions apart from
                // server-reported failures.
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showDefaultError()
                    }
                }
                if (e is HttpException) {
                    e.code()
                }
            }
            // If Loading has already fired, it stays until Success or Error replaces it, which
            // never happens in the -4/-10 and 450 branches.
            loadingJob.cancel()
        }
    }

    /**
     * Same flow as queryCouponRoom, with results going to availableCoupons. For example, amount
     * 59.9 and count 3 are sent as brandAmount=59.9 and floorCount=3, together with goodsGroupId
     * and shopId.
     */
    fun queryAvailableCoupons(amount: Double,
                              count: Int,
                              goodsGroupId: String,
                              shopId: String) {
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(R.string.loading)
        // The loading state is shown only if the request takes longer than a second
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                delay(1000L)
                loadState.value = LoadState.Loading(loadType, loadingMessage)
            }
        }
        launchIO {
            try {
                val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getOrderCouponList(mapOf("brandAmount" to amount,
                        "floorCount" to count, "goodsGroupId" to goodsGroupId, "shopId" to shopId))
                if (result.isSuccess()) {
                    // Observers of availableCoupons receive the coupon list before the Success
                    // state is set on the UI coroutine.
                    availableCoupons.postValue(result.data)
                    launchUI {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Clear the session and restart at the login screen
                    UserSession.instance.clear()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchUI {
                        loadState.value = LoadState.Error(result.code, result.message, loadType)
                        if (loadType == LoadType.Normal) {
                            val message = result.message
                            if (message != null) {
                                ToastHelper.show(message)
                            } else {
                                ToastHelper.showDefaultError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showDefaultError()
                    }
                }
                if (e is HttpException) {
                    e.code()
                }
            }
            // Cancelling here drops a Loading state that has not fired yet; one that has already
            // fired is left for the next state to replace.
            loadingJob.cancel()
        }
    }
}

package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.business.mine.bean.CouponCenterListBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class GetCouponCenterViewModel : BaseViewModel(){
    private val couponResult = MutableLiveData<NetResult<CouponCenterListBean?>>()
    /**
     *领取优惠券
     */
    fun getCoupon(yxCouponId: String) {
        viewModelScope.launch {
            val loadType = LoadType.Background
            val msg = AppContextHolder.getResString(AppConstants.loadingMessageRes)
            //延时调用来实现界面小时间瞬间加载完成先不要加载状态, 如果太快请求到数据，就不显示加载状态弹框，防止一闪而过的感觉
            val delayJob = launchOnUI {
                // Here loadType is fixed to Background, so this guard returns at once and
                // getCoupon never shows the delayed loading state.
                if (loadType != LoadType.Normal) return@launchOnUI //只处理LoadType.Normal
                // The Loading state appears only if the request is still running after 1000 ms,
                // because delayJob is cancelled when the request ends.
                delay(1000)
                uiState.value = LoadState.Loading(loadType, msg)
            }
            launchOnIO {
                try {
                    // If no login bean is stored, the !! throws here, and the catch below turns
                    // that into an Error state.
                    var shopId = UserSession.instance.getLoginBean()!!.shopId
                    var map=mapOf( "shopId" to shopId,"yxCouponId" to yxCouponId)
                    val apiService = ApiManager.getInstance().retrofit.create(ApiService::class.java)

                    val result = apiService.receiveCoupon(map)
                    val netResult = if (result.isSuccess()) {
                        launchOnUI {
                            uiState.value = LoadState.Content(result.data, loadType)
                            // The success toast does not depend on loadType, so it shows even for
                            // Background requests.
                            ToastHelper.showShort("领取成功")
                        }
                        NetResult.Success(result)
                    } else {
                        when (result.code) {
                            -4, -10 -> {
                                UserSession.instance.logout()
                                ActivityStack.instance.finishAll()

                                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                                // The completion call fills in postcard.destination, so a plain
                                // Intent can be built without calling navigation.
                                LogisticsCenter.completion(postcard)
                                val intent = Intent(
                                    AppContextHolder.getContext(),
                                    postcard.destination
                                )
                                // NEW_TASK is required because the activity is started from an
                                // application context, not an activity. CLEAR_TASK keeps the old
                                // screens from coming back.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                // Pending requests are cancelled before the login screen starts,
                                // so their responses do not reach a logged-out session.
                                ApiManager.getInstance().cancelAll()
                                AppContextHolder.getContext().startActivity(intent)
                            }
                            450 -> {
                                // code 450 is not reported to the UI
                            }
                            else -> {
                                launchOnUI {
                                    uiState.value = LoadState.Error(result.code, result.message, loadType)
                                    if (loadType == LoadType.Normal) {
                                        val message = result.message
                                        if (message != null) ToastHelper.showShort(message) else ToastHelper.showNetworkError()
                                    }
                                }
                            }
                        }
                        NetResult.Error(result.code, result.message)
                    }

                } catch (e: Exception) {
                    timber.log.Timber.tag("WGHttp").e(e)
                    launchOnUI {
                        uiState.value = LoadState.Error(null, e.message, loadType)
                        if (loadType == LoadType.Normal) ToastHelper.showNetworkError()
                    }

                    if (e is HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }

                }
                // This runs after both the success path and the catch, so a request that fails
                // fast also skips the loading state.
                delayJob.cancel()
            }
        }
    }

    /**
     * 获、取领券中心列表
     */
    fun getCouponLists(page: Int, loadType: LoadType) {
        val msg = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        //延时调用来实现界面小时间瞬间加载完成先不要加载状态, 如果太快请求到数据，就不显示加载状态弹框，防止一闪而过的感觉
        val delayJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI //只处理LoadType.Normal
            delay(1000)
            uiState.value = LoadState.Loading(loadType, msg)

        }
        launchOnIO {
            try {

                val apiService = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                // Page numbers start at 1. For page 3, startIndex is (3 - 1) * 10 = 20 and length
                // is 10. Page 0 would give a startIndex of -10.
                var params = mapOf("length" to 10.toString(), "startIndex" to ((page - 1) * 10).toString(),"userRank" to "2", "shopId" to UserSession.instance.getLoginBean()!!.shopId)
                val result = apiService.getCouponCenterList(params)
                if (result.isSuccess()){
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        val netResult = if (result.isSuccess()) {
                            NetResult.Success(result.data)
                        } else {
                            NetResult.Error(result.code, result.message)
                        }
                        // couponResult is set on success, on ordinary errors and on exceptions,
                        // but never for codes -4, -10 or 450.
                        couponResult.value = netResult
                    }
                }
                else{
                    when (result.code) {
                        -4, -10 -> {
                            UserSession.instance.logout()
                            ActivityStack.instance.finishAll()

                            val postcard = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(postcard)
                            val intent = Intent(
                                AppContextHolder.getContext(),
                                postcard.destination
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.getInstance().cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        }
                        450 -> {
                            // code 450 is not reported to the UI
                        }
                        else -> {
                            launchOnUI {
                                uiState.value = LoadState.Error(result.code, result.message, loadType)
                                val netResult = NetResult.Error(result.code, result.message)
                                // LiveData value assignment must run on the main thread, so it is
                                // wrapped in launchOnUI.
                                couponResult.value = netResult
                            }
                        }
                    }

                }


            }  catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    val netResult = NetResult.Error(null, e.message)
                    couponResult.value = netResult
                }
                when (e) {
                    is HttpException -> NetResult.Error(e.code(), e.message)
                    else -> NetResult.Error(null, e.message)
                }
            }
            delayJob.cancel()
        }
    }



    /**
     * The mutable LiveData is returned as is, so observers can also write to it.
     */
    fun getCouponResult(): MutableLiveData<NetResult<CouponCenterListBean?>> {
        return couponResult
    }

}

/*
 * Loads one page of a full-discount activity's goods and exposes the result as LiveData for a
 * screen to observe. getActivityZone makes the request on an IO coroutine and pushes success or
 * error into uiState and fullDiscountResult on the UI side. fullDiscout passes on only successful
 * data. nearlyEnding, discountActive and progress are derived from it by comparing the activity's
 * start and end times with the session's last active time. Codes -4 and -10 log the user out and
 * restart at the login screen, and refreshCartCount updates carCount on its own.
 */
package cn.teldatro.youxuanapp.business.promotion.viewmodel

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.business.promotion.api.MorePromotionApi
import cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

/**
 * 满折活动ViewModel
 */
class FullDiscountViewModel : BaseViewModel() {

    /**
     * Holds the raw outcome of the latest request, success or error, and is always set from a UI
     * coroutine.
     */
    val fullDiscountResult = MutableLiveData<NetResult<FullDiscountBean>>()

    val fullDiscout = MediatorLiveData<FullDiscountBean>().apply {
        //网络请求数据返回
        this.addSource(fullDiscountResult,
            object : Observer<NetResult<FullDiscountBean>> {
                override fun onChanged(result: NetResult<FullDiscountBean>) {
                    // Errors, and successes whose data is null, are ignored here, so observers of
                    // fullDiscout keep the last good bean.
                    when (result) {
                        is NetResult.Success<FullDiscountBean> -> {
                            result.data?.let { data ->
                                this@apply.postValue(data)
                            }
                        }
                        else -> {}
                    }
                }
            })
    }

    val carCount = MutableLiveData<CarCountBean>()

    /**
     * Read once when the view model is created; the derived values below call getLastActiveTime()
     * again on every change instead of using this field.
     */
    val createdAtMillis:Long = UserSession.instance.getLastActiveTime()

    //满折活动的倒计时事件
    val counterEvent = ObservableField<CounterView.EndCallback>()

    //是否有四小时内结束的满折活动
    val nearlyEnding = MediatorLiveData<Boolean>().apply {
        this.addSource(fullDiscout,
            object : Observer<FullDiscountBean> {
                override fun onChanged(fullDiscount: FullDiscountBean) {
                    fullDiscount.actDiscount?.let { actDiscount ->
                        val endTime = actDiscount.endTime
                        // dx is the milliseconds left until the end, measured from the session's
                        // last active time rather than the device clock; 14400000 ms is four
                        // hours.
                        val dx = endTime - UserSession.instance.getLastActiveTime()
                        var isNearlyEnding = false
                        // For example, if the start has passed and 2 hours remain, dx = 7200000
                        // and the result is true; if dx ≤ 0 or the start is not yet reached, the
                        // result is false.
                        if (dx < 14400000 && dx > 0 && UserSession.instance.getLastActiveTime() > actDiscount.startTime) {
                            isNearlyEnding = true
                        }

                        this@apply.postValue(isNearlyEnding)

                        // Gives dx as a percentage of four hours: 100 × 7200000 / 1800000 / 8 =
                        // 50. The result isn't clamped, so 8 hours left gives 200 and an ended
                        // activity gives a negative value. progress is declared below, but this
                        // code only runs once a source emits, after construction.
                        progress.postValue((100 * dx / (1800 * 1000F) / 8F).toInt())
                    }
                }
            })
    }

    //进度条，剩余时间占四小时的百分比
    val progress = MutableLiveData<Int>(100)

    /**
     * True while the last active time falls between start and end, with no four-hour limit;
     * nothing is posted when actDiscount is null.
     */
    val discountActive = MediatorLiveData<Boolean>().apply {
        this.addSource(fullDiscout,
            object : Observer<FullDiscountBean> {
                override fun onChanged(fullDiscount: FullDiscountBean) {
                    fullDiscount.actDiscount?.let { actDiscount ->
                        //结束时间 -- 当前时间 - 差值
                        val endTime = actDiscount.endTime
                        val dx: Long = endTime - UserSession.instance.getLastActiveTime()
                        this@apply.postValue(if (dx > 0 && UserSession.instance.getLastActiveTime() > actDiscount.startTime) true else false)
                    }
                }
            })
    }

    /**
     * Passes loading on as isNormal, so true means a Normal load with a delayed spinner and the
     * default is a silent Background load.
     */
    fun loadActivityZone(page: Int, actDiscountId: String, loading: Boolean = false) =
        getActivityZone(page, actDiscountId, loading)

    val fullDiscount: MediatorLiveData<FullDiscountBean> get() = fullDiscout

    fun getActivityZone(page: Int, actDiscountId: String, isNormal: Boolean = false) {
        val resultLive = fullDiscountResult
        val loadType = if (isNormal) LoadType.Normal else LoadType.Background
        val msg = AppContextHolder.getResString(R.string.loading)

        // Only Normal loads show a spinner, and only after one second; a faster reply cancels this
        // job first.
        val showProgressJob = launchOnUI{
            if (loadType != LoadType.Normal) {
                return@launchOnUI
            }
            // 延迟1秒再显示loading
            delay(1000)
            uiState.setValue(LoadState.Loading(loadType, msg))
        }

        launchOnIO {
            try {
                val service = ApiManager.instance.retrofit.create(MorePromotionApi::class.java)
                val param = mapOf(
                    "actDiscountId" to actDiscountId,
                    "page" to page.toString(),
                    "shopId" to (UserSession.instance.getLoginBean()?.shopId?:"")
                )
                val wgResult: WgResult<FullDiscountBean> = service.fetchFullDiscountList(param)
                if (wgResult.isSuccess()) {
                    // LiveData.setValue must run on the main thread, so results are switched back
                    // to the UI coroutine.
                    launchOnUI {
                        uiState.setValue(LoadState.Content(wgResult.data, loadType))
                        resultLive.setValue(NetResult.Success(wgResult.data))
                    }
                } else
                    when (wgResult.code) {
                    -4, -10 -> { //强制退出登录并且回到登录页面
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val targetIntent = Intent(AppContextHolder.getContext(), postcard.destination)
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.cancelAll()
                        AppContextHolder.getContext().startActivity(targetIntent)
                    }
                    // Code 450 posts neither a state nor a result.
                    450 -> {
                    }
                            else -> {
                        launchOnUI {
                            uiState.setValue(LoadState.Error(wgResult.code, wgResult.message, loadType))
                            resultLive.setValue(NetResult.Error(wgResult.code, wgResult.message))
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    resultLive.setValue(NetResult.Error(null, e.message))
                }
            }
            // Runs after every branch, so a reply that arrives within one second never shows the
            // Loading state.
            showProgressJob.cancel()
        }

    }

    /**
     * 同步cart count
     */

    fun refreshCartCount() {
        // postValue lets the callback update carCount from any thread.
        ShopCartCountUtils.fetchCartCount {
            carCount.postValue(CarCountBean(it))
        }
    }
}

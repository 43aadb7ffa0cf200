/*
 * Backs a promotion screen. It loads the promotion banner content, the tab list and each tab's
 * page of goods through MorePromotionApi on an IO coroutine, then hands the results to the UI
 * through LiveData and the inherited uiState. Each loader takes the same path: it starts a UI job
 * that may show a Loading state after one second, sends the request, and then sets Content or
 * Error on the UI thread. Codes -4 and -10 log the user out and restart at the login screen, and
 * code 450 is left silent. Setting activityLiveData drives two mediators that derive whether the
 * countdown shows, a progress percentage and whether start is allowed, all from the session's
 * lastActiveTime.
 */
package cn.teldatro.youxuanapp.business.promotion.viewmodel

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionListBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionTabBean
import cn.teldatro.youxuanapp.business.promotion.api.MorePromotionApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

/**
 * Extends BaseViewModel for uiState, launchOnUI and launchOnIO. The three loaders repeat the same
 * request and error flow, so a change to the logout or 450 handling has to be made in each of
 * them.
 */
class MorePromotionViewModel : BaseViewModel() {
    val promotionLiveData = MutableLiveData<MorePromotionBean>()
    val tabLiveData = MutableLiveData<NetResult<MorePromotionTabBean>>()
    val listLiveData = MutableLiveData<NetResult<MorePromotionListBean>>()
    val carCountLiveData = MutableLiveData<CarCountBean>()
    val activityLiveData = MutableLiveData<ActMorePromotion>()
    /**
     * Read once at construction, whereas the mediators below read lastActiveTime afresh on each
     * activity update.
     */
    val serverTime = UserSession.instance.lastActiveTime
    val counterEvents = ObservableField<CounterView.EndCallback>()
    /**
     * True only while the activity has started and ends within the next four hours (14,400,000
     * ms).
     */
    val countdownActive = MediatorLiveData<Boolean>()
    /**
     * Holds 100 until the first activity arrives. After that it can exceed 100 when more than four
     * hours remain and goes negative once the activity has ended, since the value is not clamped.
     */
    val progressLiveData = MutableLiveData<Int>(100)
    val startEnabled = MediatorLiveData<Boolean>()

    init {
        // A null activity posts nothing, so both derived values keep their last state. postValue
        // delivers them later on the main thread, so observers may not see them right after
        // activityLiveData is set.
        countdownActive.addSource(activityLiveData, { act ->
            if (act != null) {
                val remaining = act.endTime - UserSession.instance.lastActiveTime
                // A missing startTime counts as 0, so for such an activity only the end time
                // matters.
                val active = remaining < 4 * 60 * 60 * 1000 && remaining > 0 &&
                        UserSession.instance.lastActiveTime > (act.startTime ?: 0L)
                countdownActive.postValue(active)

                // remaining time as a percentage of four hours
                val progress = (100 * remaining / 1.8E6f / 8f).toInt()
                progressLiveData.postValue(progress)
            }
        })

        startEnabled.addSource(activityLiveData, { act ->
            if (act != null) {
                val remaining = act.endTime - UserSession.instance.lastActiveTime
                // Unlike countdownActive, this has no four-hour limit: any activity that has
                // started and not yet ended enables start.
                val can = remaining > 0 && UserSession.instance.lastActiveTime > (act.startTime ?: 0L)
                startEnabled.postValue(can)
            }
        })
    }

    /**
     * 获取促销活动信息
     */
    fun loadPromotionBean() {
        // With Background, the loading job below returns at once, so this request shows no Loading
        // state and no toast.
        val loadType = LoadType.Background
        val loadingMsg = AppContextHolder.getResString(AppConstants.loadingMessageResId)
        val loadingJob =
            launchOnUI {
                if (loadType != LoadType.Normal) return@launchOnUI

                // The Loading state appears only if the request is still running after one second;
                // otherwise the cancel at the end stops this job first.
                delay(1000)
                uiState.value = LoadState.Loading(loadType, loadingMsg)
            }
        launchOnIO {
            try {

                val result = ApiManager.instance.retrofit.create(MorePromotionApi::class.java)
                    .fetchImageAndContent(emptyMap())


                if (result.isSuccess()) {
                    // promotionLiveData gets the data through postValue from the IO coroutine,
                    // while uiState is set on the UI thread.
                    promotionLiveData.postValue(result.data)
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }

                } else {
                    // Codes -4 and -10 end the session: the user is logged out, every activity is
                    // finished, pending requests are cancelled and the login route starts as a
                    // fresh task.
                    if (result.code == -4 || result.code == -10) {
                        //登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")

                        // completion resolves the route path to its destination class, which the
                        // explicit Intent needs.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        // Starting from the application context requires NEW_TASK, and CLEAR_TASK
                        // with it clears the existing task so the login screen starts fresh.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        // Any code other than 450 becomes an Error state; code 450 gets neither a
                        // state change nor a toast.
                        launchOnUI {
                            uiState.value =
                                LoadState.Error(
                                    result.code,
                                    result.message,
                                    loadType
                                )
                            if (loadType == LoadType.Normal) {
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
                // Network or parsing exceptions are logged under the WGHttp tag and reported with
                // a null code.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // Runs after either branch, so a request that finishes within a second never switches
            // the screen to Loading.
            loadingJob.cancel()
        }
    }

    /**
     * The tab asked for last: goods that answer for another one come after the user moved on and are
     * dropped.
     */
    private var requestedId = ""

    fun loadActivityGoods(actMorePromotionId: String, length: Int, startIndex: Int) {
        // Set on the caller's thread before the request starts, so a later call overwrites it
        // while this one is still in flight.
        requestedId = actMorePromotionId
        val loadType = LoadType.Background
        val loadingMsg = AppContextHolder.getResString(AppConstants.loadingMessageResId)
        val loadingJob =
            launchOnUI {
                if (loadType != LoadType.Normal) return@launchOnUI

                delay(1000)
                uiState.value = LoadState.Loading(loadType, loadingMsg)
            }
        launchOnIO {
            try {
                // Without a logged-in shop, the request is still sent with an empty shopId.
                val shopId = UserSession.instance.loginBean?.shopId ?: ""
                val params = mapOf(
                    "actMorePromotionId" to actMorePromotionId,
                    "length" to length.toString(),
                    "shopId" to shopId,
                    "startIndex" to startIndex.toString(),
                    "sortField" to "1",
                )
                // A new API proxy is created from the shared Retrofit instance on every call.
                val result = ApiManager.instance.retrofit.create(MorePromotionApi::class.java)
                    .fetchActGoodsList(params)


                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // The check runs on the UI thread when the response arrives. For example,
                        // if tabs A and then B are requested and A answers late, requestedId is
                        // already B, so A's goods are dropped while uiState still becomes Content.
                        if (actMorePromotionId == requestedId) listLiveData.value = NetResult.Success(result.data)
                    }
                } else {
                    if (result.code == -4 || result.code == -10) {
                        //登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")

                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.value =
                                LoadState.Error(
                                    result.code,
                                    result.message,
                                    loadType
                                )
                            // Server failures reach listLiveData as NetResult.Error with the
                            // server's code and message; the exception path below uses a null
                            // code.
                            listLiveData.value = NetResult.Error(result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)

                    listLiveData.value = NetResult.Error(null, e.message)
                }
            }
            loadingJob.cancel()
        }
    }

    /**
     * 获取tabs
     */
    fun loadTabs() {

        // Normal lets the loading job show a Loading state after one second. Unlike
        // loadPromotionBean, errors here show no toast and are passed to tabLiveData instead.
        val loadType = LoadType.Normal
        val loadingMsg = AppContextHolder.getResString(AppConstants.loadingMessageResId)
        val loadingJob =
            launchOnUI {
                if (loadType != LoadType.Normal) return@launchOnUI

                delay(1000)
                uiState.value = LoadState.Loading(loadType, loadingMsg)
            }
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(MorePromotionApi::class.java)
                    .fetchPromotionTabs(emptyMap())


                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // tabLiveData is set directly on the UI thread, right after uiState turns
                        // to Content.
                        tabLiveData.value = NetResult.Success(result.data)
                    }

                } else {
                    if (result.code == -4 || result.code == -10) {
                        //登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")

                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.value =
                                LoadState.Error(
                                    result.code,
                                    result.message,
                                    loadType
                                )
                            tabLiveData.value = NetResult.Error(result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)

                    tabLiveData.value = NetResult.Error(null, e.message)
                }
            }
            loadingJob.cancel()
        }

    }



    /**
     * 查询购物车数量
     */
    fun refreshCarCount() {
        // The count arrives in a callback whose thread is not fixed here, so postValue is used to
        // reach observers on the main thread.
        ShopCartCountUtils.fetchCartCount {
            carCountLiveData.postValue(CarCountBean(it))
        }
    }
}

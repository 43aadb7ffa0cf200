/*
 * Loads the home screen's time slots and goods groups from HomeApi and publishes them through the
 * two LiveData fields. Both load methods take the same path: a UI job that may show a loading
 * state after one second, a network call on the IO side, and then one of three outcomes. On
 * success, data is posted along with LoadState.Success. Codes -4 and -10 end the session and
 * restart at the login page. Code 450 is dropped silently, and any other failure or exception sets
 * LoadState.Error, with a toast only for LoadType.Normal. requestedTime is shared between
 * loadGoods calls so that replies for a slot the user has left are not posted.
 */
package cn.teldatro.youxuanapp.business.home.custom

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.HomeApi
import cn.teldatro.youxuanapp.business.home.model.TimeTitle
import cn.teldatro.youxuanapp.business.home.model.TodayTimeBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber
import retrofit2.HttpException

class HomeViewModel : BaseViewModel() {

    /**
     * Posted by loadTodayTime once the type-specific change to the title list has been applied, or
     * null when the reply carries no data.
     */
    val todayTime = MutableLiveData<TodayTimeBean>()

    /**
     * Posted by loadGoods only when the reply belongs to the most recently requested time slot.
     */
    val goods = MutableLiveData<GoodsInfoBean>()

    /**
     * Type 1 clears isSelect on the first title, type 2 inserts a blank title at index 0 so the
     * real titles move down one place, and any other type leaves the list as it is. A missing
     * login throws inside the try and ends as LoadState.Error with a null code.
     */
    fun loadTodayTime(type: Int) {
        // Background makes the delayed loading job and the error toasts return early, so this
        // request reports only through loadState.
        val loadType = LoadType.Background
        val loadingMessage = AppContextHolder.getString(AppConstants.LOADING_TIP)
        // The loading state only shows when the request takes longer than a second
        val loadingJob = launchUi {
            if (loadType != LoadType.Normal) return@launchUi
            // If the reply is handled within 1000 ms, the cancel at the end stops this job before
            // Loading is set.
            delay(1000L)
            loadState.setValue(LoadState.Loading(loadType, loadingMessage))
        }
        launchIo {
            val netResult: Any = try {
                val api = ApiManager.instance.retrofit.create(HomeApi::class.java)
                val shopId = UserSession.instance.loginBean!!.shopId
                val data = mapOf(Pair("shopId", shopId))
                val result = api.fetchCategoryTimes(data)
                if (result.isSuccess()) {
                    launchUi {
                        loadState.setValue(LoadState.Success(result.data, loadType))
                        // A null data field skips the list changes and posts null.
                        val timeBean = result.data as TodayTimeBean?
                        when (type) {
                            1 -> {
                                timeBean?.timeTitleList?.firstOrNull()?.isSelect = false
                            }
                            2 -> {
                                (timeBean?.timeTitleList as MutableList<TimeTitle>?)?.add(0, TimeTitle("", 0, "", false))
                            }
                            else -> {
                            }
                        }
                        todayTime.postValue(timeBean)
                    }
                    NetResult.Success(result)
                } else {
                    // -4 and -10 take this branch and produce no LoadState.Error, though the
                    // method still returns NetResult.Error below.
                    if (result.code == -4 || result.code == -10) {
                        // These codes end the session and reopen the login page
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route so that postcard.destination holds the
                        // login activity class before the Intent is built from it.
                        LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        // NEW_TASK is needed to start an activity from a non-activity context, and
                        // CLEAR_TASK drops the back stack so the user cannot return to the
                        // logged-out screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        // 450 is not reported to the user
                        launchUi {
                            loadState.setValue(LoadState.Error(result.code, result.message, loadType))
                            if (loadType != LoadType.Normal) return@launchUi
                            val message = result.message
                            if (message != null) {
                                ToastHelper.show(message)
                            } else {
                                ToastHelper.showDefaultError()
                            }
                        }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                // Network, parsing and missing-login failures all end here and are logged under
                // the WGHttp tag.
                Timber.tag("WGHttp").e(e)
                launchUi {
                    loadState.setValue(LoadState.Error(null, e.message, loadType))
                    if (loadType != LoadType.Normal) return@launchUi
                    ToastHelper.showDefaultError()
                }
                // For an HttpException, its code is kept; any other exception carries no code.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            when (netResult) {
                is NetResult.Success<*> -> (netResult.data as WgResult<*>?)?.data
                is NetResult.Error -> netResult.message
                else -> throw NoWhenBranchMatchedException()
            }
            // Runs only after the reply or exception has been handled, so a request that finishes
            // in under a second never shows Loading.
            loadingJob.cancel()
        }
    }

    /**
     * The time slot asked for last: goods that answer for another one come after the user moved on
     * and are dropped.
     */
    @Volatile
    private var requestedTime = 0L

    /**
     * For example, loadGoods(2, 100, 3) sends shopId, page "2", the current time in milliseconds,
     * type "isMaJorPush" and time "100". A time of 0 or less omits the time parameter.
     */
    fun loadGoods(page: Int, time: Long, type: Int) {
        // Written before the request starts, so a later call overwrites it and the check on the
        // reply of an earlier call fails.
        requestedTime = time
        // A logged-in user is a precondition: the !! below is outside the try, so a missing login
        // throws to the caller instead of setting LoadState.Error.
        val shopId = UserSession.instance.loginBean?.shopId
        val data = mutableMapOf<String, String>("shopId" to shopId!!, "page" to "$page", "timestamp" to "${System.currentTimeMillis()}")
        data["type"] = typeToPushKey(type)
        if (time > 0) data["time"] = "$time"
        // Normal lets the loading state appear after one second and shows a toast with the server
        // message, or a default one, on errors.
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(AppConstants.LOADING_TIP)
        // The loading state only shows when the request takes longer than a second
        val loadingJob = launchUi {
            if (loadType != LoadType.Normal) return@launchUi
            delay(1000L)
            loadState.setValue(LoadState.Loading(loadType, loadingMessage))
        }
        launchIo {
            val netResult: Any = try {
                val api = ApiManager.instance.retrofit.create(HomeApi::class.java)
                val result = api.fetchGoodsGroups(data)
                if (result.isSuccess()) {
                    // For example, if loadGoods(1, 100, 1) is followed by loadGoods(1, 200, 1),
                    // the first reply compares 100 with 200 and is not posted. LoadState.Success
                    // is still set for it.
                    if (time == requestedTime) goods.postValue(result.data)
                    launchUi {
                        loadState.setValue(LoadState.Success(result.data, loadType))
                    }
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // These codes end the session and reopen the login page
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        // 450 is not reported to the user
                        launchUi {
                            loadState.setValue(LoadState.Error(result.code, result.message, loadType))
                            if (loadType != LoadType.Normal) return@launchUi
                            val message = result.message
                            if (message != null) {
                                ToastHelper.show(message)
                            } else {
                                ToastHelper.showDefaultError()
                            }
                        }
                    }
                    // Code 450 also ends here, returning an error without any LoadState or toast.
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUi {
                    loadState.setValue(LoadState.Error(null, e.message, loadType))
                    if (loadType != LoadType.Normal) return@launchUi
                    ToastHelper.showDefaultError()
                }
                // HttpException keeps its HTTP status code, while any other exception gives a null
                // code.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            when (netResult) {
                is NetResult.Success<*> -> (netResult.data as WgResult<*>?)?.data
                is NetResult.Error -> netResult.message
                else -> throw NoWhenBranchMatchedException()
            }
            loadingJob.cancel()
        }
    }

    /**
     * Maps 2 to "isMainPush" and 3 to "isMaJorPush". Type 1 and any unknown type both give
     * "newPush", so the type parameter is always present in the request.
     */
    private fun typeToPushKey(type: Int): String {
        var pushKey = "newPush"
        when (type) {
            1 -> pushKey = "newPush"
            2 -> pushKey = "isMainPush"
            3 -> pushKey = "isMaJorPush"
            else -> {}
        }
        return pushKey
    }
}

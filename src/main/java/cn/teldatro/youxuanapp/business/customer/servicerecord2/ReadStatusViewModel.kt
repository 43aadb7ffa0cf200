/*
 * Loads the read-status list for service records through the ServiceRecordApi Retrofit interface,
 * publishes it in LiveData and reports progress via the inherited loadState. Each request runs in
 * launchIO, and every UI-visible change is switched back with launchUI. A response code of -4 or
 * -10 clears the session and restarts the app at the login route. The class also holds a search
 * keyword that screens set and observe.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord2

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.customer.api.ServiceRecordApi
import cn.teldatro.youxuanapp.business.customer.bean.ReadStatusListBean
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * 已读状态
 */
class ReadStatusViewModel : BaseViewModel() {

    /**
     * Written from the IO coroutine with postValue, so observers receive it on the main thread.
     */
    private val readStatusData = MutableLiveData<ReadStatusListBean>()
    private val keywordInput = SingleLiveEvent<String>()//关键字
    /**
     * Same object as keywordInput, only upcast, so observers of getKeyword get the same
     * single-delivery events.
     */
    private val keyword: LiveData<String> = keywordInput as LiveData<String>
    /**
     * Read once when the ViewModel is created, falling back to an empty string when there is no
     * login bean or shopId; a later login does not change it.
     */
    private var shopIdValue: String = UserSession.getInstance().loginBean?.shopId ?: ""

    /**
     * 已读群发
     */
    fun getReadStatusData(): MutableLiveData<ReadStatusListBean> {
        // Returns the mutable instance itself, so callers can also write to it.
        return readStatusData
    }

    /**
     * 获取已读状态列表
     */
    fun loadReadStatus() {
        val params = mutableMapOf<String, String>()
        // shopId is sent only when ApiConfig.counter is exactly 1; otherwise the request goes out
        // with an empty map.
        if (ApiConfig.counter == 1) {
            params["shopId"] = shopIdValue
        }
        val loadType = LoadType.Background
        val loadingMessage = AppContextHolder.getResString(R.string.app_msg_loading)
        // 延迟显示加载状态，请求结束后取消
        val loadingJob = launchUI {
            // With LoadType.Background set above, this job returns at once and no Loading state is
            // posted.
            if (loadType != LoadType.Normal) {
                return@launchUI
            }
            // A Normal request that ends within one second cancels this job first, so no Loading
            // state appears.
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }
        launchIO {
            try {
                val result = ApiManager.getInstance().retrofit.create(ServiceRecordApi::class.java)
                    .fetchReadStatus(params)
                if (result.isSuccess()) {
                    readStatusData.postValue(result.data)
                    launchUI {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 清除登录信息并跳转登录页
                    UserSession.getInstance().clear()
                    // Activities are closed and the API client reset before the login screen
                    // starts, so no old screen or client state survives.
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route so postcard.destination holds the Activity class the
                    // Intent needs.
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    // NEW_TASK is required because the start comes from an application context,
                    // not an Activity; CLEAR_TASK drops any remaining back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().reset()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    // Any other failure except 450 becomes an Error state; a code of 450 changes
                    // no state and shows nothing.
                    launchUI {
                        loadState.value = LoadState.Error(result.code, result.msg, loadType)
                        if (loadType == LoadType.Normal) {
                            val msg = result.msg
                            if (msg != null) {
                                ToastHelper.showToast(msg)
                            } else {
                                ToastHelper.showDefaultError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    // No response code exists here, so the Error carries null and the exception
                    // message.
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showDefaultError()
                    }
                }
            }
            // Runs after success, failure and caught exceptions alike, so the delayed loading job
            // never outlives the request.
            loadingJob.cancel()
        }
    }

    /**
     * 关键字
     */
    fun getKeyword(): LiveData<String> {
        return keyword
    }

    /**
     * 关键字
     */
    fun setKeyword(text: String) {
        // Assigns the value directly, so this must be called on the main thread.
        keywordInput.value = text
    }

}

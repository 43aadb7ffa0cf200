/*
 * Fetches the about configuration through Retrofit and hands it to the screen through one
 * LiveData, alongside the loadState inherited from BaseViewModel. getCommonList starts a delayed
 * loading job on the UI scope and runs the request on the IO scope. It then writes loadState and
 * the LiveData back on the UI scope and finally cancels the loading job. Session-expiry codes
 * instead clear the session and restart the app at the login route.
 */
package cn.teldatro.youxuanapp.business.about

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.about.api.AboutApi
import cn.teldatro.youxuanapp.business.about.bean.AboutInfoBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class AboutViewModel : BaseViewModel() {

    /**
     * One LiveData serves every call, so each retry overwrites the previous result and a new
     * observer gets only the latest one.
     */
    private var liveData = MutableLiveData<NetResult<AboutInfoBean>>()
    fun getAboutInfoLiveData() = liveData

    fun getCommonList() {
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(AppConstants.RESOLVE_ERROR)
        // The loading state only shows when the request takes longer than a second
        val loadingJob = launchUI {
            if (loadType != LoadType.Normal) return@launchUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }
        launchIO {
            var netResult: NetResult<AboutInfoBean>? = null
            try {
                // The service is created on every call from whatever Retrofit instance ApiManager
                // holds at that moment.
                val api = ApiManager.instance.retrofit.create(AboutApi::class.java)
                val result = api.fetchAboutConfig()
                if (result.isSuccess()) {
                    // LiveData.value must be set on the main thread, so results from this IO
                    // coroutine are written inside launchUI.
                    launchUI {
                        loadState.value = LoadState.Success(result.data, loadType)
                        netResult = if (result.isSuccess()) NetResult.Success(result.data)
                        else NetResult.Error(result.code, result.message)
                        liveData.value = netResult
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Session is no longer valid: clear it and restart at the login page
                    UserSession.getInstance().clear()
                    // NEW_TASK is required because the login activity is started from a
                    // non-activity context, and CLEAR_TASK drops anything left in the old task.
                    ActivityStack.getInstance().finishAll()
                    val build = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(build)
                    val intent = Intent(AppContextHolder.getContext(), build.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    launchUI {
                        loadState.value = LoadState.Error(result.code, result.message, loadType)
                        netResult = NetResult.Error(result.code, result.message)
                        liveData.value = netResult
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    netResult = NetResult.Error(null, e.message)
                    liveData.value = netResult
                }
            }
            // This is reached after every branch and after any caught Exception, so the pending
            // loading job is always cancelled once the request has settled.
            loadingJob.cancel()
        }
    }

}

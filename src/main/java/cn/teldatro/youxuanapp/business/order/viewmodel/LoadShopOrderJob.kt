/*
 * Loads user info for the current shop and maps the reply into a NetResult. On success the payload
 * is posted to the given LiveData and NotifySuccessJob is launched on the UI. Codes -4 and -10
 * clear the session and reopen the login page. Code 450 adds no UI step, and other codes launch
 * NotifyResultJob. Thrown exceptions are logged and launch NotifyErrorJob. The passed Job is
 * cancelled once the outcome is built.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

/**
 * The request carries only shopId, read from UserSession at call time.
 */
suspend fun BaseViewModel.LoadShopOrderJob(loadType: LoadType, order: MutableLiveData<Any>?, viewModelScope: Job) {
    val response = try {
        val result = ApiManager.instance.retrofit.create(MineApi::class.java).getUserInfo(
                mapOf("shopId" to UserSession.shopId))
        if (result.isSuccess) {
            // With a null order nothing is posted, but uiState still changes through
            // NotifySuccessJob.
            order?.postValue(result.data)
            launchOnUI { NotifySuccessJob(result, loadType) }
            NetResult.Success(result)
        } else {
            when (result.code) {
                // login expired: clear the session and restart at the login page
                -4, -10 -> {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val build = ARouter.getInstance().build("/mine/loginActivity")
                    // completion must run first so that build.destination is set when the Intent
                    // is created.
                    LogisticsCenter.completion(build)
                    val context = AppContextHolder.context
                    val intent = Intent(context, build.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Pending network calls are dropped before the new task starts.
                    ApiManager.instance.cancelAll()
                    AppContextHolder.context.startActivity(intent)
                }
                450 -> {
                }
                else -> launchOnUI { NotifyResultJob(result, loadType) }
            }
            NetResult.Error(result.code, result.message)
        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)
        launchOnUI { NotifyErrorJob(e, loadType) }
        // HTTP failures keep their status code. For example, a 404 becomes Error(404, message),
        // while other exceptions get a null code.
        if (e is HttpException) {
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }
    when (response) {
        is NetResult.Success -> response.data?.data
        is NetResult.Error -> {
            response.code
            response.message
        }
    }
    // Every path reaches this cancel, because the catch above takes any Exception.
    viewModelScope.cancel()
}

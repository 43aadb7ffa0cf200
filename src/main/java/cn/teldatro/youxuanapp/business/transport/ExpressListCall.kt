/*
 * Fetches the express list for the logged-in shop and user, then reports the outcome to the view
 * model's uiState and to an optional LiveData as a NetResult. Success publishes content.
 * Session-expiry codes clear the session, close all activities and restart at the login route.
 * Other failures and exceptions publish an error. The passed job is cancelled once the call
 * finishes, whichever path was taken.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.transport.api.TransportApi
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressListBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

internal suspend fun BaseViewModel.expressListCall(state: LoadType, resultLive: MutableLiveData<NetResult<ExpressListBean>>?, job: Job) {
    var expressListBean: NetResult<ExpressListBean>? = null
    try {
        val apiService = ApiManager.instance.retrofit.create(TransportApi::class.java)
        // A missing login bean or id throws here through !!, and the catch below turns that into
        // an error state with a null code.
        val params = mapOf(
            "shopId" to UserSession.instance.loginBean?.shopId!!,
            "userId" to UserSession.instance.loginBean?.userId!!
        )
        val result = apiService.getExpressList(params)
        if (result.isSuccess) {
            launchOnUI {
                uiState.value = ViewStatus.Content(result.data, state)
                expressListBean = if (result.isSuccess) NetResult.Success(data = result.data) else NetResult.Error(code = result.code, message = result.message)
                resultLive?.value = expressListBean
            }
        } else {
            // Codes -4 and -10 take the logout branch, while code 450 updates neither uiState nor
            // resultLive, so observers get nothing for it.
            if (result.code != -4 && result.code != -10) {
                if (result.code != 450) {
                    launchOnUI {
                        uiState.value = ViewStatus.Error(code = result.code, message = result.message, loadType = state)
                        expressListBean = NetResult.Error(code = result.code, message = result.message)
                        resultLive?.value = expressListBean
                    }
                }
            } else {
                // Session no longer valid: clear login state and restart at the login screen
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // Completing the postcard resolves its destination class, so a plain Intent can be
                // started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
                LogisticsCenter.completion(postcard)
                val intent = Intent(AppContextHolder.context, postcard.destination)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.reset()
                AppContextHolder.context.startActivity(intent)
            }
            result.code
            result.message
        }


    } catch (e: Exception) {
        // Any exception, including network failures, is logged under the WGHttp tag and published
        // as an error whose code is null.
        timber.log.Timber.tag("WGHttp").e(e)
        launchOnUI {
            uiState.value = ViewStatus.Error(code = null, message = e.message, loadType = state)
            expressListBean = NetResult.Error(code = null, message = e.message)
            resultLive?.value = expressListBean
        }
        when (e) {
            is retrofit2.HttpException -> {
                e.code()
                e.message
            }
            else -> e.message
        }
    }
    // Reached after the success, error, logout and exception paths alike, so the caller's job ends
    // either way.
    job.cancel()
}

/*
 * Maps a WgResult onto uiState and an optional LiveData through two shared callbacks, which the
 * goods-info request calls from UI coroutines. It also fetches express info as a BaseViewModel
 * extension that runs the same flow inline. That extension calls the API in the current coroutine
 * and posts success and error updates through launchOnUI. It redirects to login on -4 or -10,
 * posts nothing on 450, and cancels the given Job at the end.
 */
package cn.teldatro.youxuanapp.business.transport

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import android.content.Intent
import cn.teldatro.youxuanapp.business.transport.api.TransportApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressInfoBean

//成功的回调
internal suspend fun transportStatusSuccess(
    holder: BaseViewModel,
    it: WgResult<*>,
    loadType: LoadType,
    liveData: MutableLiveData<NetResult<*>>?
) {
    holder.uiState.value = LoadState.Content(it.data, loadType)
    // isSuccess is checked again, so a failed result passed here still puts NetResult.Error into
    // the LiveData while uiState shows Content.
    liveData?.value = if (it.isSuccess) NetResult.Success(it.data) else NetResult.Error(it.code, it.message)
}

//服务器错误的回调
internal suspend fun transportStatusServerError(
    holder: BaseViewModel,
    it: WgResult<*>,
    loadType: LoadType,
    liveData: MutableLiveData<NetResult<*>>?
) {
    // The server's code and message reach both targets unchanged; liveData is skipped when null.
    holder.uiState.value = LoadState.Error(it.code, it.message, loadType)
    liveData?.value = NetResult.Error(it.code, it.message)
}

/**
 * It is suspend and launches no coroutine of its own for the request, so the network call runs in
 * the caller's coroutine.
 */
internal suspend fun BaseViewModel.expressInfoCall(state: LoadType, resultLive: MutableLiveData<NetResult<ExpressInfoBean>>?, job: Job, orderDeliverExpressId: String) {
    // Assigned only inside launchOnUI blocks, where it holds the value just posted to resultLive.
    var expressInfoBean: NetResult<ExpressInfoBean>? = null
    try {
        val apiService = ApiManager.instance.retrofit.create(TransportApi::class.java)
        val params = mapOf(
            "orderDeliverExpressId" to orderDeliverExpressId,
            "shopId" to UserSession.instance.loginBean?.shopId!!,
            "userId" to UserSession.instance.loginBean?.userId!!
        )
        val result = apiService.getExpressInfo(params)
        if (result.isSuccess) {
            launchOnUI {
                uiState.value = ViewStatus.Content(result.data, state)
                expressInfoBean = if (result.isSuccess) NetResult.Success(data = result.data) else NetResult.Error(code = result.code, message = result.message)
                resultLive?.value = expressInfoBean
            }
        } else {
            // Code -4 takes the else branch to the login redirect. Code 450 matches neither inner
            // branch and posts nothing. Code 500 posts an Error.
            if (result.code != -4 && result.code != -10) {
                if (result.code != 450) {
                    launchOnUI {
                        uiState.value = ViewStatus.Error(code = result.code, message = result.message, loadType = state)
                        expressInfoBean = NetResult.Error(code = result.code, message = result.message)
                        resultLive?.value = expressInfoBean
                    }
                }
            } else {
                // Session no longer valid: clear login state and restart at the login screen
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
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
        timber.log.Timber.tag("WGHttp").e(e)
        launchOnUI {
            uiState.value = ViewStatus.Error(code = null, message = e.message, loadType = state)
            expressInfoBean = NetResult.Error(code = null, message = e.message)
            resultLive?.value = expressInfoBean
        }
        when (e) {
            is retrofit2.HttpException -> {
                e.code()
                e.message
            }
            else -> e.message
        }
    }
    // Reached on the success, error, redirect and exception paths alike.
    job.cancel()
}

/*
 * Loads the detail of one message by its id and publishes the result to the UI state and to an
 * optional LiveData. Success is published as content. Codes -10 and -4 log the user out, close all
 * activities and relaunch the login screen as the root of a new task. Code 450 is ignored. Other
 * codes and exceptions become errors, and the job is cancelled in the finally block on every path.
 */
package cn.teldatro.youxuanapp.business.message.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.message.MessageApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.network.ApiManager
import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

internal suspend fun BaseViewModel.getMessageDetailSuspend(
    loadType: LoadType, liveData: MutableLiveData<NetResult<Any>>?, job: Job, viewModel: MessageViewModel,
    id: String
) {
    try {
        val api = ApiManager.getInstance().retrofit.create(MessageApi::class.java)
        // The id is passed straight to the API, with no check for an empty value.
        val result = api.getMessageDetail(id)
        if (result.isSuccess) {
            launchOnUI {
                uiState.value = LoadState.Content(result.data, loadType)
                liveData?.value = NetResult.Success(result.data)
            }
        } else if (result.code == -10 || result.code == -4) {
            UserSession.getInstance().logout()
            ActivityStack.getInstance().finishAll()
            val postcard = ARouter.getInstance().build("/mine/loginActivity")
            // Resolving the postcard fills in its destination class, which the explicit Intent
            // below needs.
            LogisticsCenter.completion(postcard)

            val context = AppContextHolder.AppUtils.getContext()
            val intent = Intent(context, postcard.destination)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Outstanding requests are cancelled before the login screen is started, so later
            // responses do not act on the ended session.
            ApiManager.getInstance().cancelAll()

            AppContextHolder.AppUtils.getContext().startActivity(intent)
        } else if (result.code == 450) {
            // code 450 is left without a UI update
        } else {
            launchOnUI {
                uiState.value = LoadState.Error(result.code, result.msg, loadType)
                liveData?.value = NetResult.Error(result.code, result.msg)
            }
        }
        result.msg
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        launchOnUI {
            // A thrown exception has no server code, so null is passed in its place and only the
            // exception message is kept.
            uiState.value = LoadState.Error(null, e.message, loadType)
            liveData?.value = NetResult.Error(null, e.message)
        }
        if (e is retrofit2.HttpException) {
            e.code()
            e.message
        } else {
            e.message
        }
    } finally {
        //取消请求任务
        job?.cancel()
    }
}

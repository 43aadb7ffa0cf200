/*
 * Fetches one goods group's detail by id for the logged-in shop and user, then turns the response
 * into view state and an optional LiveData result. Success and ordinary errors are published
 * inside launchOnUI blocks, which set uiState and the NetResult together. Codes -4 and -10 log the
 * user out and restart at the login page, and code 450 publishes nothing. The caller's job is
 * cancelled after each of these paths.
 */
package cn.teldatro.youxuanapp.business.onsale

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import timber.log.Timber

suspend inline fun BaseViewModel.GoodsGroupByIdCoroutine(
    loadMode: LoadType,
    liveData: MutableLiveData<NetResult<*>?>?,
    job: Job,
    id: String
) {
    // Starts as null and is filled only inside the launchOnUI blocks, where it is handed to
    // liveData.
    var result: NetResult<*>? = null
    try {
        val api: OnSaleApi = ApiManager.instance.retrofit.create(OnSaleApi::class.java)
        // If no login bean is held, the !! throws NullPointerException before any request is sent,
        // and the catch below turns it into an error state.
        val wgResult: WgResult<*> = api.getGoodsGroupDetail(
            mapOf(
                "goodsGroupId" to id,
                "shopId" to UserSession.instance.getLoginBean()?.shopId!!,
                "userId" to UserSession.instance.getLoginBean()?.userId!!
            )
        )
        when {
            wgResult.isSuccess() -> {
                launchOnUI {
                    uiState.value = LoadState.Content(wgResult.data, loadMode)
                    result = NetResult.Success(wgResult.data)
                    liveData?.value = result
                }
            }
            wgResult.code == -4 || wgResult.code == -10 -> {
                // Session no longer valid: log out, close all pages and open the login page
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard: Postcard =
                    ARouter.getInstance().build("/mine/loginActivity")
                // completion resolves the route so that postcard.destination holds the target
                // class the Intent needs.
                LogisticsCenter.completion(postcard)
                val intent: Intent = Intent(AppContextHolder.context, postcard.destination)
                // NEW_TASK is required because the activity is started from a non-Activity
                // context, and CLEAR_TASK drops whatever task was left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            }
            wgResult.code == 450 -> {
            }
            else -> {
                launchOnUI {
                    // Any other code carries the server's code and message into both the view
                    // state and the NetResult.
                    uiState.value = LoadState.Error(wgResult.code, wgResult.message, loadMode)
                    result = NetResult.Error(wgResult.code, wgResult.message)
                    liveData?.value = result
                }
            }
        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)
        launchOnUI {
            // A thrown exception has no server code, so the code is null and only the exception
            // message is kept.
            uiState.value = LoadState.Error(null, e.message, loadMode)
            result = NetResult.Error(null, e.message)
            liveData?.value = result
        }
    }
    job.cancel()

}

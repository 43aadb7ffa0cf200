/*
 * Loads the current shop's address list over the network and turns the reply into UI state. A
 * successful reply is published as Content. Codes -4 or -10 log the user out and restart the app
 * at the login screen. Code 450 changes nothing. Any other code, and any thrown exception, is
 * published as an Error. Results go to uiState and to the optional liveResult, both set through
 * base.launchOnUI. The passed delayHideJob is cancelled once the try block finishes or an
 * exception is caught.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.common.beans.AddressBean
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
import kotlinx.coroutines.Job
import timber.log.Timber

internal suspend fun addressListCall(
    base: BaseViewModel,
    loadType: LoadType,
    liveResult: MutableLiveData<NetResult<AddressBean>>?,
    delayHideJob: Job
) {
    try {
        val addressApi = ApiManager.instance.retrofit.create(AddressApi::class.java)
        val loginBean = UserSession.getInstance().loginBean
        // The double bang throws when there is no login bean or its shopId is null; the catch
        // below then reports an Error with a null code.
        val shopId: String = loginBean?.shopId!!
        val params = mapOf("shopId" to shopId)
        val result = addressApi.listAddresses(params)
        if (result.isSuccess) {
            base.launchOnUI {
                base.uiState.value =
                    LoadState.Content(result.data, loadType)
                // liveResult may be null, in which case only uiState receives the outcome.
                liveResult?.value = if (result.isSuccess) NetResult.Success(result.data)
                else NetResult.Error(result.code, result.message)
            }
        } else if (result.code == -4 || result.code == -10) {
            // Clear the session and restart at the login screen
            UserSession.getInstance().logout()
            // Every open activity is closed first, so the login screen opened below is the only
            // one left.
            ActivityStack.getInstance().finishAll()
            val postcard = ARouter.getInstance().build("/mine/loginActivity")
            // completion resolves the route path into the postcard's destination class, which the
            // Intent below needs.
            LogisticsCenter.completion(postcard)
            val context = AppContextHolder.appContext
            val intent = Intent(context, postcard.destination)
            // NEW_TASK lets the activity start from the application context, and CLEAR_TASK starts
            // it in a fresh, empty task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ApiManager.instance.cancelAll()
            AppContextHolder.appContext.startActivity(intent)
        } else if (result.code != 450) {
            base.launchOnUI {
                base.uiState.value =
                    LoadState.Error(result.code, result.message, loadType)
                liveResult?.value = NetResult.Error(result.code, result.message)
            }

        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)
        base.launchOnUI {
            base.uiState.value = LoadState.Error(null, e.message, loadType)
            liveResult?.value = NetResult.Error(null, e.message)
        }
    }

    // If this job is the one running delayedStateNotify, cancelling it stops its delayed Loading
    // state from overwriting the result just published.
    delayHideJob.cancel()
}

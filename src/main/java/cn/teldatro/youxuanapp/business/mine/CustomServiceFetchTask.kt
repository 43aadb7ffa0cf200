/*
 * Builds a suspend block that asks WgApi for the customer-service settings of UserSession.shopId
 * and turns the reply into UI state. On success it publishes the data, sets a Content state and
 * copies isTurnOn into the MineViewModel's refreshing value. Codes -10 and -4 log the user out and
 * restart the app at the login route, and other failure codes or a thrown exception set an Error
 * state. After the try/catch, the block cancels delayLoading.
 */
package cn.teldatro.youxuanapp.business.mine

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.WgApi
import cn.teldatro.youxuanapp.common.net.model.CustomService
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import timber.log.Timber

fun CustomServiceFetchTask(
    viewModel: BaseViewModel,
    dataPublish: MutableLiveData<Any?>?,
    loadMode: LoadingMode,
    delayLoading: Job,
    httpInvoker: MineViewModel,
): suspend CoroutineScope.() -> Unit {
    return {
        try {
            // 创建 Retrofit 接口
            val ss = ApiManager.instance
            val retrofit = ss.retrofit
            val api = retrofit.create(WgApi::class.java)
            val requestBody = mapOf(
                "shopId" to UserSession.shopId
            )
            val result = api.getCustomServiceInfo(requestBody)
            if (result.isSuccess) {
                // dataPublish is fed with postValue, which may be called off the main thread,
                // while uiState and refreshing are written only inside launchOnUI.
                dataPublish?.postValue(result.data)
                viewModel.launchOnUI {
                    viewModel.uiState.value = LoadState.Content(result.data, loadMode)
                    // Null data gives refreshing a null value, not false.
                    httpInvoker.refreshing.value = (result.data as CustomService?)?.isTurnOn
                }
            } else if (result.code == -10 || result.code == -4) {
                // 登录失效：清除会话并跳转登录页
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion resolves the route to its registered Activity class and fills
                // postcard.destination, which the Intent below needs.
                LogisticsCenter.completion(postcard)
                val intent = Intent(
                    AppContextHolder.context,
                    postcard.destination
                )
                // The application context has no task of its own, so NEW_TASK is needed, and
                // CLEAR_TASK leaves the login screen as the only activity in the new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code == 450) {
                // 权限问题
            } else {
                viewModel.launchOnUI {
                    viewModel.uiState.value =
                        LoadState.Error(result.code, result.message, loadMode)
                    // Only Normal mode shows a toast, and other modes see just the Error state; a
                    // null server message falls back to the generic network-error toast.
                    if (loadMode != LoadingMode.Normal) return@launchOnUI
                    if (result.message != null) {
                        ToastHelper.showShort(result.message)
                    } else {
                        ToastHelper.showNetworkError()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                viewModel.uiState.value =
                    LoadState.Error(null, e.message, loadMode)
                if (loadMode != LoadingMode.Normal) return@launchOnUI
                ToastHelper.showNetworkError()
            }
        }
        // This runs on both the success and the failure paths, so a delayLoading job that is still
        // waiting, such as one built from DelayedNotifyTask, never gets to set Loading.
        delayLoading.cancel()
    }
}

/*
 * Fetches the child areas of parentId from the address API and reports the outcome through
 * resultData and uiState. The reply or exception is folded into a NetResult: Success wraps the
 * whole response, and Error holds a code and message. The same side effects run alongside this:
 * Content on success, sign-out on the session codes, nothing on 450, and Error with an optional
 * toast otherwise. The job passed in is cancelled at the end.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber
import com.alibaba.android.arouter.launcher.ARouter

class RegionListFetcher(
    val viewModel: BaseViewModel,
    val resultData: MutableLiveData<Any?>?,
    val loadState: LoadingMode,
    val job: Job,
    val parentId: Int,
) {

    suspend operator fun invoke() {
        val netResult = try {
            val api = ApiManager.getInstance().retrofit.create(AddressApi::class.java)
            val params = mapOf("parentId" to parentId)
            val apiRes = api.listAreas(params)
            if (apiRes.isSuccess) {
                // The raw data is posted even when it is null; a null resultData skips this step.
                resultData?.postValue(apiRes.data)
                viewModel.launchOnUI { viewModel.uiState.postValue(ViewStatus.Content(apiRes.data, loadState)) }
                NetResult.Success(apiRes)
            } else {
                // Whichever branch runs, this path still yields NetResult.Error with the server's
                // code and message, so session expiry and 450 are recorded as errors too.
                when (apiRes.code) {
                    // Session is no longer valid: sign out and restart at the login screen
                    -4, -10 -> {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion fills in the postcard so that destination names the activity
                        // class used by the Intent.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        intent.addFlags(268468224)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    }
                    // No UI feedback for this code
                    450 -> {
                    }
                    else -> {
                        // Error is posted on the UI path; the toast appears only in Normal mode
                        // and falls back to the network-error toast when the server gave no
                        // message.
                        viewModel.launchOnUI {
                            viewModel.uiState.postValue(ViewStatus.Error(apiRes.code, apiRes.message, loadState))
                            if (loadState == LoadingMode.Normal) {
                                apiRes.message?.let { ToastHelper.showShort(it) }
                                    ?: ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
                NetResult.Error(apiRes.code, apiRes.message)
            }
        } catch (t: Exception) {
            // Exceptions are logged under the WGHttp tag, then an Error with no code is posted;
            // any HTTP code appears only in the returned NetResult.
            Timber.tag("WGHttp").e(t)
            viewModel.launchOnUI {
                viewModel.uiState.postValue(ViewStatus.Error(null, t.message, loadState))
                if (loadState == LoadingMode.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
            // Only HttpException keeps a code, taken from t.code(); all others get null.
            if (t is HttpException) {
                // An HTTP 404 response, for example, yields NetResult.Error(404, message).
                NetResult.Error(t.code(), t.message)
            } else {
                NetResult.Error(null, t.message)
            }
        }
        when (netResult) {
            is NetResult.Success -> netResult.data?.data
            is NetResult.Error -> {
                netResult.code
                netResult.message
            }
        }
        // The job is cancelled after netResult is built, whether the call succeeded, failed on the
        // server or threw.
        job.cancel()
    }
}

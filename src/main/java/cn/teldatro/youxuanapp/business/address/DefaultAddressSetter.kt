/*
 * Asks the address API to make one address the shop's default and turns the reply into UI state. A
 * success posts the data to resultData and Content to uiState. The session codes sign out and
 * restart at the login screen, and code 450 is ignored. Other codes and thrown exceptions post
 * Error, set addressViewModel.idCardVerified to false and, in Normal mode, show a toast. After the
 * try/catch the passed job is cancelled.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import kotlinx.coroutines.Job
import timber.log.Timber
import com.alibaba.android.arouter.launcher.ARouter

class DefaultAddressSetter(
    val viewModel: BaseViewModel,
    val resultData: MutableLiveData<Any?>?,
    val loadState: LoadingMode,
    val job: Job,
    val addressViewModel: AddressViewModel,
    val addressId: String?
) {

    suspend operator fun invoke() {
        try {
            val api = ApiManager.getInstance().retrofit.create(AddressApi::class.java)
            // The !! on shopId means a missing login bean or shopId throws inside the try and ends
            // in the catch branch; a null addressId is sent as an empty string.
            val params = mapOf(
                "shopId" to UserSession.getInstance().getLoginBean()?.shopId!!,
                "addressId" to (addressId ?: ""),
                "isDefault" to "1"
            )
            val apiRes = api.setDefaultAddress(params)
            if (apiRes.isSuccess) {
                // resultData is optional; when it is null only uiState and idCardVerified report
                // the result.
                resultData?.postValue(apiRes.data)
                // The LiveData updates go through launchOnUI because setValue, unlike postValue,
                // needs the main thread.
                viewModel.launchOnUI {
                    viewModel.uiState.postValue(
                        ViewStatus.Content(
                            apiRes.data,
                            loadState
                        )
                    )
                    addressViewModel.idCardVerified.setValue(apiRes.isSuccess)
                }
            } else {
                when (apiRes.code) {
                    // Session is no longer valid: sign out and restart at the login screen
                    -4, -10 -> {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route path, so postcard.destination holds the
                        // activity class that the Intent targets.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        intent.addFlags(268468224)
                        // Pending API calls are cancelled before the login screen is started.
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    }
                    // No UI feedback for this code
                    450 -> {
                    }
                    else -> {
                        viewModel.launchOnUI {
                            viewModel.uiState.postValue(
                                ViewStatus.Error(
                                    apiRes.code,
                                    apiRes.message,
                                    loadState
                                )
                            )
                            addressViewModel.idCardVerified.setValue(false)
                            // Toasts only in Normal mode; a null message falls back to the generic
                            // network-error toast.
                            if (loadState == LoadingMode.Normal) {
                                apiRes.message?.let { ToastHelper.showShort(it) }
                                    ?: ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            }
        } catch (t: Exception) {
            // Any Exception thrown above, including the !! on shopId, lands here; with no server
            // code, Error carries null and the exception message.
            Timber.tag("WGHttp").e(t)
            viewModel.launchOnUI {
                viewModel.uiState.postValue(ViewStatus.Error(null, t.message, loadState))
                addressViewModel.idCardVerified.setValue(false)
                if (loadState == LoadingMode.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
        }
        // Runs after both the success and failure paths, so the caller's job is cancelled once the
        // outcome has been handed to launchOnUI.
        job.cancel()
    }
}

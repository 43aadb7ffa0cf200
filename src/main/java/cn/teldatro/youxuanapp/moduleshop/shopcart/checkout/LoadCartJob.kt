/*
 * Loads the user's default address through the ShopcartApi Retrofit service and turns the outcome
 * into UI state. On success the data goes to the optional LiveData, then on the UI side to a
 * Content state and, when non-null, to the owner's address LiveData. Codes -4 and -10 log the user
 * out and restart at the login screen, 450 is ignored, and other failures or thrown exceptions set
 * an Error state. The passed job is cancelled after every outcome, and the trailing extensions
 * expose the getters these jobs use.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Job

import retrofit2.HttpException

class LoadCartJob(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadState: LoadingMode,
    private val job: Job,
    private val owner: OrderConfirmViewModel
) {
    /**
     * Cancels job at the end even when the request throws, because every Exception is caught
     * before the cancel.
     */
    suspend fun run() {
        try {
            val result = ApiManager.getInstance().getRetrofit().create(ShopcartApi::class.java)
                .getDefaultAddress()
            if (result.isSuccess()) {
                liveData?.postValue(result.getData())
                viewModel.launchOnUI {
                    viewModel.uiState.value = LoadState.Content(result.getData(), loadState)
                    // Only non-null data is forwarded, so an empty answer leaves the owner's
                    // previous address in place.
                    if (result.getData() != null) {
                        (owner.getAddressData() as MutableLiveData<Any?>).postValue(result.getData())
                    }
                }
            } else {
                when (result.code) {
                    -4, -10 -> {
                        // Log out and restart at the login page
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard: Postcard = ARouter.getInstance()
                            .build("/mine/loginActivity")
                        // Fills in the postcard's destination class from the ARouter route table,
                        // which the Intent below needs.
                        LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.getContext(), postcard.getDestination())
                        // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK
                        // leaves login as the only activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Requests still in flight are cancelled before the login screen opens.
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }
                    // Code 450 changes no state and shows no toast.
                    450 -> {}
                    else -> {
                        viewModel.launchOnUI {
                            viewModel.uiState.value =
                                LoadState.Error(result.code, result.message, loadState)
                            // Only Normal mode toasts; other modes just get the Error state.
                            if (loadState == LoadingMode.Normal) {
                                if (result.message != null) {
                                    ToastHelper.showShort(result.message!!)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }
                result.code
                result.message
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                // No server code exists here, so the Error carries null and the exception's
                // message.
                viewModel.uiState.value = LoadState.Error(null, e.message, loadState)
                if (loadState == LoadingMode.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
            if (e is HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }
        }
        job.cancel()
    }
}

// Getter forms the load jobs use.
internal fun ApiManager.getRetrofit() = retrofit

internal fun <T> WgResult<T>.getData(): T = data

internal fun OrderConfirmViewModel.getAddressData() = addressData

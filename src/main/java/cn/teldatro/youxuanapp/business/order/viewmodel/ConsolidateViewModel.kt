/*
 * Fetches consolidation goods for an activity and parent order, then hands the result to the UI
 * through the inherited uiState and the consolidateData LiveData. The request runs in an IO
 * coroutine while a UI coroutine waits one second before showing a loading state. The IO coroutine
 * cancels that waiting job once the request ends, whatever the outcome. A success publishes
 * Content, session codes send the user back to login, other failure codes publish Error with a
 * toast, and thrown exceptions are logged and shown as network errors.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.ConsolidateBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

class ConsolidateViewModel : BaseViewModel() {
    /**
     * Re-read from BaseViewModel on each access, so every assignment below targets the inherited
     * uiState.
     */
    private val _uiState get() = uiState

    /**
     * This class posts to it only when a successful response carries non-null data.
     */
    val consolidateData = MutableLiveData<ConsolidateBean>()
    fun loadConsolidate(actId: String, parentOrderNo: String): Unit {
        // Never reassigned, so every Normal check below holds and the loading state and toasts
        // apply.
        var loadType = LoadType.Normal
        val liveData: MutableLiveData<ConsolidateBean?>? = null

        val loadingHintTip = AppContextHolder.getResString(R.string.YxTipLoading)
        // The loading state is only shown if the request is still running after a second
        var delayLoadingJob: Job = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(1000L)
                _uiState.value =
                    ViewStatus.Loading(loadType = loadType, loadingHintTip = loadingHintTip)
            }
        }
        launchOnIO {
            try {
                // The request carries actId and parentOrderNo as passed in, plus the shop id of
                // the current session.
                val retVal = ApiManager.getInstance().retrofit.create(OrderApi::class.java)
                    .getConsolidateGoods(
                        mapOf(
                            "actId" to actId,
                            "parentOrderNo" to parentOrderNo,
                            "shopId" to UserSession.shopId
                        )
                    )
                var data = retVal?.data
                if (retVal.isSuccess) {
                    liveData?.postValue(data)

                    launchOnUI {
                        // Content is set even when data is null; only the LiveData post below is
                        // skipped in that case.
                        _uiState.value = ViewStatus.Content(data, loadType)
                        data?.let {
                            consolidateData.postValue(data)
                        }
                    }
                } else {
                    // Session is no longer valid: log out and restart at the login screen
                    if (retVal.code == -4 || retVal.code == -10) {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // Resolves the postcard's destination class from the route table so an
                        // explicit Intent can be built from it.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                        // NEW_TASK lets the activity start from a context that is not an activity,
                        // and with CLEAR_TASK the existing task is cleared so login becomes its
                        // root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Pending requests are cancelled before the login screen starts.
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    } else if (retVal.code != 450) {
                        launchOnUI {
                            _uiState.value = ViewStatus.Error(
                                code = retVal.code,
                                message = retVal.message,
                                loadType = loadType
                            )
                            if (loadType == LoadType.Normal) {
                                // The server message is preferred, and a null message falls back
                                // to the generic network error toast.
                                if (retVal.message != null) {
                                    ToastHelper.showShort(retVal.message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }

                            }
                        }
                    }

                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    _uiState.value =
                        ViewStatus.Error(code = null, message = e.message, loadType = loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // Reached after the success, error and exception paths alike; if the request ends
            // within one second, Loading is not shown.
            delayLoadingJob.cancel()
        }

    }
}

/*
 * Cancels a batch of orders through OrderApi and reports the outcome to a view model. The request
 * carries the order ids plus the logged-in user and shop ids, and the response code picks the
 * path. Success posts the data, then after a delay sets a Content state and calls success. A code
 * of -4 or -10 returns the app to login, and 450 does nothing further. Any other code, or a caught
 * exception, sets an Error state, calls failure(false) and may toast, and the passed Job is then
 * cancelled.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import retrofit2.HttpException

suspend fun <T> BatchOrderAction(
    viewModel: BaseViewModel,
    _orderList: MutableLiveData<T?>?,
    loadType: LoadType,
    action: Job,
    success: (T?) -> Unit,
    failure: (Boolean) -> Unit,
    orderIdList: MutableList<String>
) {
    try {
        val orderApi = ApiManager.getInstance().retrofit.create(OrderApi::class.java)
        // loginBean must be non-null, or the !! throws a NullPointerException that the catch below
        // turns into an Error state.
        val requestInfo = mapOf(
            "orderIdList" to orderIdList,
            "userId" to UserSession.getInstance().loginBean!!.userId,
            "shopId" to UserSession.getInstance().loginBean!!.shopId
        )
        val result = orderApi.cancelOrder(requestInfo).also {
            val code = it.code
            val message = it.message
        }

        if (result.isSuccess()) {
            // The unchecked cast to T? is not verified here, so a mismatched type fails only where
            // the value is read.
            _orderList?.postValue(result.data as T?)
            viewModel.launchOnUI {
                // The list data is posted right away, but the Content state and the success
                // callback wait one second.
                delay(1000)
                viewModel.uiState.setValue(
                    LoadState.Content(
                        result.data,
                        loadType
                    )
                )
                success(result.data as T?)
            }
        } else if (result.code == -4 || result.code == -10) {
            // login no longer valid: clear the session and restart at the login screen
            UserSession.getInstance().logout()
            ActivityStack.getInstance().finishAll()
            val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
            // completion resolves the route into postcard.destination, so a plain explicit Intent
            // can be built without ARouter navigation.
            LogisticsCenter.completion(postcard)
            val intent =
                Intent(AppContextHolder.context, postcard.destination)
            // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK drops any
            // remaining back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Pending requests are cancelled before login opens, so their responses cannot update
            // screens that are being finished.
            ApiManager.getInstance().cancelAll()
            AppContextHolder.context.startActivity(intent)
        } else if (result.code != 450) {
            viewModel.launchOnUI {
                viewModel.uiState.setValue(LoadState.Error(result.code, result.message, loadType))
                failure(false)
                //提示错误信息
                if (loadType == LoadType.Normal) {
                    //提示错误信息
                    if (result.message != null) {
                        ToastHelper.showShort(result.message)
                    } else {
                        ToastHelper.showNetworkError()
                    }
                }
            }
        }
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        // Exceptions get a null code and the exception message; the UI work goes through
        // launchOnUI as in the other branches.
        viewModel.launchOnUI {
            viewModel.uiState.setValue(LoadState.Error(null, e.message, loadType))
            failure(false)
            //提示错误信息
            if (loadType == LoadType.Normal) ToastHelper.showNetworkError()
        }
        if (e is HttpException) {
            e.code()
            e.message
        } else {
            e.message
        }
    }
    // Reached after every response code and after any caught exception, since the catch does not
    // rethrow.
    action.cancel()
}

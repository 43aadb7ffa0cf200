package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.w
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ShopcartViewModel2 {

    /**
     * 计算商品金额请求内部协程类
     */
    private class FetchShopCartCoroutine(
        private val base: BaseViewModel,
        private val liveData: w<Any?>?,
        private val loadType: LoadType,
        private val job: Job,
        private val vm: ShopcartViewModel
    ) {
        suspend fun invokeSuspend() {
            try {
                val apiService = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val wgResult = apiService.getCalculationAmount(
                    mapOf(
                        "currentShopId" to UserSession.getCurrentShopId(),
                        "userRank" to if (ApiConfig.counter == 1) 1 else 2,
                        "orgBrandList" to vm.cartList.toList()
                    )
                )
                if (wgResult.isSuccess()) {
                    // Posted before the UI state switches to Content. A null liveData skips this
                    // step.
                    liveData?.l(wgResult.data)
                    
                    base.launchOnUI {
                        base.uiState.n(LoadState.Content(wgResult.data, loadType))
                        if (wgResult.isSuccess()) {
                            // Update cart amount details UI
                            (vm.amountLive as w<Any?>).l(wgResult.data)
                        } else {
                            vm.loading.l(false)
                        }
                    }
                } else {
                    // Codes -4 and -10 end the session: log out, close every activity, cancel
                    // pending requests and open the login screen. Code 450 is left alone, so no
                    // error state is posted and loading is not reset.
                    if (wgResult.code == -4 || wgResult.code == -10) {
                        // logout and clear
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        h.b.a.a.b.c.b(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        // Starting from the application context needs NEW_TASK. CLEAR_TASK makes
                        // the login screen the only activity in its new task.
                        val sFlag = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(sFlag)
                        // Pending requests are cancelled before the login screen starts.
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (wgResult.code != 450) {
                        base.launchOnUI {
                            base.uiState.n(LoadState.Error(wgResult.code, wgResult.message, loadType))
                            vm.loading.l(false)
                            // Error
                            if (loadType == LoadType.Normal) {
                                if (wgResult.message != null) ToastHelper.showShort(wgResult.message!!) else ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                o.a.a.f("WGHttp").c(e)
                base.launchOnUI {
                    base.uiState.n(LoadState.Error(null, e.message, loadType))
                    vm.loading.l(false)
                    // Error
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                if (e is n.j) e.a()
            }
            // The job is cancelled after every outcome that reaches here: success, error code, or
            // a caught exception.
            job.cancel()
        }
    }

    /**
     * 延迟显示加载状态协程类
     */
    private class DelayedPostEvent(
        private val base: BaseViewModel,
        private val loadType: LoadType,
        private val message: String
    ) {
        suspend fun invokeSuspend() {
            // Only Normal loads post Loading, and only after a 1000 ms wait. Other load types
            // never post it here.
            if (loadType == LoadType.Normal) {
                delay(1000)
                base.uiState.n(LoadState.Loading(loadType = loadType, message = message))
            }
        }
    }

    /**
     * 请求成功回调逻辑
     */
    private class PostSuccessCallback(
        private val base: BaseViewModel,
        private val result: WgResult,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        operator fun invoke() {
            // Content is posted even when the result failed. The callback's flag tells the caller
            // which outcome it was.
            base.uiState.n(LoadState.Content(result.data, loadType))
            val isSuccess = result.isSuccess()
            if (!isSuccess) {
                ToastHelper.showShort(result.message ?: "请求失败")
            }
            callback(isSuccess)
        }
    }

    /**
     * 请求失败回调逻辑
     */
    private class PostFailureCallback(
        private val base: BaseViewModel,
        private val result: WgResult,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        operator fun invoke() {
            base.uiState.n(LoadState.Error(result.code, result.message, loadType))
            // The callback runs before any toast is shown.
            callback(false)
            ToastHelper.showShort(result.message ?: "请求失败")
            if (loadType == LoadType.Normal) {
                // Error
                if (result.message != null) ToastHelper.showShort(result.message!!) else ToastHelper.showNetworkError()
            }
        }
    }

    /**
     * 请求异常回调逻辑
     */
    private class PostExceptionCallback(
        private val base: BaseViewModel,
        private val e: Exception,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        operator fun invoke() {
            base.uiState.n(LoadState.Error(null, e.message, loadType))
            callback(false)
            ToastHelper.showShort(e.message ?: "请求失败")
            if (loadType == LoadType.Normal) {
                ToastHelper.showNetworkError()
            }
        }
    }
}

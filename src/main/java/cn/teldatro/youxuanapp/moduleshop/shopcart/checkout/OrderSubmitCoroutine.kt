/*
 * Requests the available order list for a goods group, goods list and current shop, and turns the
 * reply into view-model state. Success feeds the optional LiveData, then uiState and the callback
 * on the UI side. Codes -4 and -10 force a logout and restart at the login screen, 450 changes
 * nothing, and other failures become Error states. The Job argument is cancelled when the request
 * ends, cancellation included. The class only stores its arguments and forwards them to the
 * function.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import retrofit2.HttpException

/**
 * 请求可用商品列表并按结果更新界面状态
 */
suspend fun orderSubmitCoroutine(
    view: BaseViewModel,
    liveData: MutableLiveData<Any>?,
    loadType: LoadType,
    second: Job,
    next: (AvailableListBean) -> Unit,
    first: String,
    list: List<Any>) {
    try {
        val requestHttp =
            ApiManager.instance.retrofit.create(ShopcartApi::class.java)
        val array = mapOf<String, Any>(
            "goodsGroupId" to first,
            "goodsList" to list,
            "shopId" to UserSession.shopId()
        )
        val baseData = requestHttp.getAvailableOrderList(array)
        if (baseData.isSuccess) {
            // postValue can be called from any thread, so the LiveData is fed before switching to
            // the UI side.
            liveData?.postValue(baseData.data)
            view.launchOnUI { view.uiState.setValue(LoadState.Content(baseData.data, loadType))
                // The callback runs only for non-null data, although Content is set even when data
                // is null.
                baseData.data?.apply {next(this)}
            }
        } else {

            if (baseData.code == -4 ||
                baseData.code == -10
            ) {
                // 处理登录失效，更新用户信息、关闭所有页面跳转 登入界面
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                // Resolves the route so postcard.destination holds the target class needed for an
                // explicit Intent.
                com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                val intent = Intent(AppContextHolder.context, postcard.destination)
                // NEW_TASK is needed to start from the application context, and CLEAR_TASK drops
                // any remaining task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.reset()
                AppContextHolder.context.startActivity(intent)
            } else if (baseData.code != 450) {
                // 450 时不更新界面状态
                view.launchOnUI {
                    view.uiState.setValue(
                        LoadState.Error(
                            baseData.code,
                            baseData.message,
                            loadType
                        )
                    )
                    // Only Normal loads show a toast, and other load types rely on the Error state
                    // alone. A null message falls back to the network-error toast.
                    if (loadType == LoadType.Normal) {
                        if (baseData.message != null) {
                            ToastHelper.showShort(baseData.message)
                        } else {
                            ToastHelper.showNetworkError()
                        }
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // The Job is cancelled here too, then the exception is rethrown so cancellation keeps
        // propagating.
        second.cancel()
        throw e
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        view.launchOnUI {
            // A thrown exception carries no reply code, so the Error state gets null for it.
            view.uiState.setValue(
                LoadState.Error(
                    null,
                    e.message,
                    loadType
                )
            )
            if (loadType == LoadType.Normal) ToastHelper.showNetworkError()
        }
        if (e is HttpException) {
            e.code()
        }
    }
    // Reached after any reply or after an exception other than cancellation.
    second.cancel()
}

/**
 * The available-equity request in the form the view model starts it: the loading job is the one
 * cancelled at the end, and result gets the list.
 */
internal class OrderSubmitCoroutine(
    private val viewModel: BaseViewModel,
    private val logLabel: MutableLiveData<Any>?,
    private val loadType: LoadType,
    private val onRequestStart: Job,
    private val onComplete: Any?,
    private val result: (AvailableListBean) -> Unit,
    private val goodsGroupId: String,
    private val goodsList: List<Any>
) {
    suspend fun invokeSuspend() =
        orderSubmitCoroutine(viewModel, logLabel, loadType, onRequestStart, result, goodsGroupId, goodsList)
}

/*
 * Requests return shipping info for one after-sales id from TransportApi and routes the outcome to
 * the view model's uiState and an optional LiveData. Success and ordinary errors are posted inside
 * launchOnUI blocks. Codes -4 and -10 log the user out, finish all activities, reset ApiManager
 * and start the login activity, while code 450 is ignored. Caught exceptions are logged under the
 * WGHttp tag and reported as an error with a null code. The passed job is cancelled once the
 * request handling ends, whichever branch ran.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.transport.api.TransportApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

/**
 * 获取退货物流信息
 */
private suspend fun FetchReturnExpressInfo(
    viewModel: BaseViewModel,
    loadingMode: LoadingMode,
    liveData: MutableLiveData<NetResult<Any?>>?,
    job: Job,
    afterSalesId: String
) {
    // 请求结果,在各回调中共享
    var netResult: NetResult<Any?>? = null
    // 网络请求逻辑
    try {
        // 获取请求API和构建请求参数
        val apiManager = ApiManager.getInstance().retrofit.create(TransportApi::class.java)
        // The non-null assertion throws when no login bean or shopId is present; that exception
        // lands in the catch below and is reported like a network failure.
        val params = mapOf(
            "shopId" to UserSession.getInstance().getLoginBean()?.shopId!!,
            "afterSalesId" to afterSalesId
        )
        // 网络请求
        val response = apiManager.getReturnExpressInfo(params)
        if (response.isSuccess) {
            // Content is posted first, then the same data is wrapped as NetResult.Success for the
            // LiveData, which is skipped when liveData is null.
            viewModel.launchOnUI {
                viewModel.uiState.setValue(ViewStatus.Content(response.data, loadingMode))
                netResult = if (response.isSuccess) {
                    NetResult.Success(response.data)
                } else {
                    NetResult.Error(response.code, response.message)
                }
                liveData?.setValue(netResult)
            }
        } else {
            when (response.code) {
                -4, -10 -> {
                    // 登录状态失效,清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    // The login destination is resolved through LogisticsCenter and started with
                    // NEW_TASK and CLEAR_TASK, since it is launched from the application context
                    // rather than an activity.
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().reset()
                    AppContextHolder.getContext().startActivity(intent)
                }
                450 -> {
                    // 该状态码不做处理
                }
                else -> {
                    // 操作失败,通知错误状态
                    viewModel.launchOnUI {
                        viewModel.uiState.setValue(
                            ViewStatus.Error(response.code, response.message, loadingMode)
                        )
                        netResult = NetResult.Error(response.code, response.message)
                        liveData?.setValue(netResult)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // 操作异常,通知错误状态
        timber.log.Timber.tag("WGHttp").e(e)
        viewModel.launchOnUI {
            viewModel.uiState.setValue(ViewStatus.Error(null, e.message, loadingMode))
            netResult = NetResult.Error(null, e.message)
            liveData?.setValue(netResult)
        }
    }
    // Reached after every branch, including logout and 450, since the catch does not rethrow.
    job.cancel()
}

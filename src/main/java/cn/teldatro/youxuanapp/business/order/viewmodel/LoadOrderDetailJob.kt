/*
 * Requests the related shop info for one order and turns the reply into a NetResult. On success it
 * posts the payload to the given LiveData and hands the UI work to launchOnUI. Codes -4 and -10
 * end the session. Code 450 only produces an Error, and any other failed code goes to
 * ToastSuccessCoroutine. Thrown exceptions are logged and passed to ToastErrorCoroutine. The
 * passed Job is cancelled at the end on every path.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

/**
 * The request body is a map with the single key orderId. viewModel is used only to build
 * ShopInfoCoroutine.
 */
suspend fun BaseViewModel.LoadOrderDetailJob(loadType: LoadType, order: MutableLiveData<Any>?, viewModelScope: Job, viewModel: OrderDetailViewModel, orderId: String) {
    val response = try {
        val result = ApiManager.instance.retrofit.create(OrderApi::class.java).getRelatedShopInfo(
                mapOf("orderId" to orderId))
        if (result.isSuccess) {
            // postValue can be called off the main thread. A null order skips the post, but the UI
            // step below still runs.
            order?.postValue(result.data)
            launchOnUI { ShopInfoCoroutine(this@LoadOrderDetailJob, result, loadType, viewModel)() }
            NetResult.Success(result)
        } else {
            when (result.code) {
                // login expired: clear the session and restart at the login page
                -4, -10 -> {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val build = ARouter.getInstance().build("/mine/loginActivity")
                    // completion fills in the route, so build.destination holds the target
                    // Activity class before the Intent is built.
                    LogisticsCenter.completion(build)
                    val context = AppContextHolder.context
                    val intent = Intent(context, build.destination)
                    // NEW_TASK is required to start an Activity from a non-Activity context, and
                    // CLEAR_TASK drops whatever task was left.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Outstanding requests are cancelled before the login page is opened.
                    ApiManager.instance.cancelAll()
                    AppContextHolder.context.startActivity(intent)
                }
                450 -> {
                }
                else -> launchOnUI { ToastSuccessCoroutine(this@LoadOrderDetailJob, result, loadType)() }
            }
            NetResult.Error(result.code, result.message)
        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)
        launchOnUI { ToastErrorCoroutine(this@LoadOrderDetailJob, e, loadType)() }
        // An HttpException keeps its HTTP status as the code, so a 500 reply gives Error(500,
        // message). Any other exception gives a null code.
        if (e is HttpException) {
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }
    when (response) {
        is NetResult.Success -> response.data?.data
        is NetResult.Error -> {
            response.code
            response.message
        }
    }
    // This is reached after both success and failure, because every Exception is caught above.
    viewModelScope.cancel()
}

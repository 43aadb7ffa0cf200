/*
 * Calls delayDeliver for the current order and shop, then routes the outcome. Success fills the
 * picker data and the Content state. Codes -4 and -10 force a logout and restart at the login
 * screen. Code 450 posts nothing. Any other code, and any exception, goes to the failure posters.
 * State updates go through launchOnUI, and the passed job is cancelled once the request has been
 * handled.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

suspend fun fetchOrderDetail(
    viewModel: BaseViewModel,
    pickerLiveData: MutableLiveData<Any>?,
    loadType: LoadType,
    job: Job,
    onSuccess: (DetailOrder?) -> Unit,
    orderViewModel: OrderDetailViewModel
) {
    try {
        val orderApi = ApiManager.instance.retrofit.create(OrderApi::class.java)
        // order.value may be null, in which case orderId is sent as null.
        val orderInfo = orderViewModel.order.value
        val mapOf = mapOf(
            "orderId" to orderInfo?.orderId,
            "shopId" to UserSession.shopId
        )
        val result = orderApi.delayDeliver(mapOf)
        if (result.isSuccess()) {
            // postValue may be called off the main thread, unlike setValue.
            pickerLiveData?.postValue(result.data)
            viewModel.launchOnUI {
                viewModel.uiState.setValue(LoadState.Content(result.data, loadType))
                onSuccess(result.data as DetailOrder?)
            }
        } else {
            if (result.code == -4 || result.code == -10) {
                // On these codes, clear the session and restart at the login screen
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion fills in postcard.destination so that the login class can be put into
                // a plain Intent.
                LogisticsCenter.completion(postcard)
                val context = AppContextHolder.context
                val intent = Intent(context, postcard.destination)
                // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TASK
                // drops any remaining task stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code == 450) {
            } else {
                viewModel.launchOnUI {
                    successResultPoster(viewModel, result, loadType)
                }
            }
            val msg = result.message
        }
    } catch (e: Exception) {
        // A thrown call never reaches onSuccess; it is logged under this tag and posted as an
        // Error.
        Timber.tag("WGHttp").e(e)
        viewModel.launchOnUI {
            errorResultPoster(viewModel, e, loadType)
        }

        val msg = if (e is HttpException) {
            val code = e.code()
            e.message
        } else {
            e.message
        }
    }
    // Reached after both the result path and the exception path.
    job.cancel()
}

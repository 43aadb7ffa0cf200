/*
 * Requests the available order list for one goods group and routes the outcome like LoadCartJob.
 * Success posts the data to the optional LiveData and hands a CartResultPoster to launchOnUI.
 * Codes -4 and -10 log out and restart at the login screen, 450 is ignored, and other codes use a
 * CartResultEmitter. Thrown exceptions are logged, then passed to a CartErrorEmitter, and the
 * given job is cancelled after every outcome.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Job

import retrofit2.HttpException

class LoadGroupGoodsJob(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadState: LoadingMode,
    private val job: Job,
    private val owner: OrderConfirmViewModel,
    private val groupId: String
) {
    suspend fun run() {
        try {
            val result = ApiManager.getInstance().getRetrofit().create(ShopcartApi::class.java)
                .getAvailableOrderList(mapOf("goodsGroupId" to groupId))
            if (result.isSuccess()) {
                liveData?.postValue(result.getData())
                viewModel.launchOnUI(CartResultPoster(viewModel, result, loadState, owner))
            } else {
                when (result.code) {
                    -4, -10 -> {
                        // Log out and restart at the login page
                        UserSession.getInstance().logout()
                        // Logout runs in this order: clear the session, finish every activity,
                        // resolve the login route, cancel pending requests, then start login in a
                        // fresh task.
                        ActivityStack.getInstance().finishAll()
                        val postcard: Postcard = ARouter.getInstance()
                            .build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.getContext(), postcard.getDestination())
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }
                    // Code 450 leaves the UI unchanged.
                    450 -> {}
                    else -> {
                        viewModel.launchOnUI(CartResultEmitter(viewModel, result, loadState))
                    }
                }
                result.code
                result.message
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            // Caught exceptions include HTTP errors from Retrofit, and all of them reach the UI
            // through the same emitter.
            viewModel.launchOnUI(CartErrorEmitter(viewModel, e, loadState))
            if (e is HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }
        }
        // Reached after success, failure and caught exceptions alike.
        job.cancel()
    }
}

/*
 * Loads the default address through the ShopcartApi Retrofit service and routes the outcome back
 * to the view model. On success the data goes to the optional liveData and then, via launchOnUI,
 * to SuccessResultDispatcher. Codes -4 and -10 end the session and restart at the login screen,
 * and 450 is dropped. Other codes go to FailureResultDispatcher, and caught exceptions go to
 * ExceptionResultDispatcher. Whatever the branch, the job passed in is cancelled last.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import kotlinx.coroutines.Job

internal class SubmitOrderCoroutine(
    private val baseViewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadType,
    private val job: Job,
    private val viewModel: ShopCartConfirmViewModel
) {
    /**
     * The form the view model starts it in: the loading job is the one cancelled at the end.
     */
    constructor(
        viewModel: BaseViewModel,
        logLabel: MutableLiveData<Any?>?,
        loadType: LoadType,
        onRequestStart: Job,
        onComplete: Any?,
        viewModel2: ShopCartConfirmViewModel
    ) : this(viewModel, logLabel, loadType, onRequestStart, viewModel2)

    suspend fun invokeSuspend() {
        try {
            val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
            val result = service.getDefaultAddress()

            if (result.isSuccess) {
                // Raw data goes to liveData before the success dispatcher runs; a null liveData
                // skips this.
                liveData?.postValue(result.data)
                baseViewModel.launchOnUI(
                    block = {
                        SuccessResultDispatcher(
                            baseViewModel,
                            result,
                            loadType,
                            viewModel
                        ).invokeSuspend()
                    }
                )
            } else {
                when(result.code) {
                    -4, -10 -> {
                        // Log out and restart the app at the login screen
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()

                        val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                        // LogisticsCenter.completion resolves the route, so postcard.destination
                        // holds the login Activity class for a plain Intent.
                        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                        // NEW_TASK is needed to start from an application context; CLEAR_TASK
                        // makes the login screen the root of a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }
                    // Code 450 neither sets uiState nor toasts; only the final job.cancel runs.
                    450 -> {}
                    else -> {
                        baseViewModel.launchOnUI(
                            block = { FailureResultDispatcher(baseViewModel, result, loadType).invokeSuspend() }
                        )
                    }
                }
            }

        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)

            baseViewModel.launchOnUI(
                block = {
                    ExceptionResultDispatcher(
                        baseViewModel,
                        e,
                        loadType
                    ).invokeSuspend()
                }
            )
        }
        // Sits after try/catch, so the loading job is cancelled on success, on every failure code
        // and after a caught exception.
        job.cancel()
    }
}

/*
 * Calls the cancelAfterSale endpoint for one after-sale id, sending the logged-in shop and user
 * ids, and routes the outcome. On success it posts the data to the optional liveData and runs
 * resultSuccess on the UI coroutine. Codes -4 and -10 log the user out and restart the app at the
 * login screen. Code 450 is dropped with no feedback, any other code goes to resultHandle, and a
 * thrown exception goes to resultException. The passed job is cancelled after the try block and
 * its handler finish.
 */
package cn.teldatro.youxuanapp.business.aftersale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import kotlinx.coroutines.Job
import timber.log.Timber
import com.alibaba.android.arouter.launcher.ARouter

class FetchAfterSaleAction constructor(
    private val target: BaseViewModel,
    private val liveData: MutableLiveData<Any>?,
    private val loadState: LoadingMode,
    private val job: Job,
    private val viewModel: AfterSaleDetailViewModel ,
    private val afterSalesId: String
) {
    suspend fun invoke() {
        try {
            val api = ApiManager.instance.retrofit.create(AfterSaleApi::class.java)
            // If loginBean, shopId or userId is null, the !! throws before any request is made,
            // and the catch below reports that through resultException.
            val params = mapOf(
                "afterSalesId" to afterSalesId,
                "shopId" to UserSession.getInstance().loginBean?.shopId!!,
                "userId" to UserSession.getInstance().loginBean?.userId!!
            )
            val result = api.cancelAfterSale(params)

            if (result.isSuccess()) {
                liveData?.postValue(result.data)
                target.launchOnUI { resultSuccess(target, result, loadState, viewModel) }

            } else if (result.code == -4 || result.code == -10) {
                // 清除登录信息并跳转登录页
                UserSession.getInstance().logout()
                // All activities are finished first, so the login screen ends up as the only
                // screen left.
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion resolves the route, so postcard.destination holds the activity class
                // needed for the explicit Intent.
                LogisticsCenter.completion(postcard)
                val intent = Intent(
                    AppContextHolder.context,
                    postcard.destination
                )
                // NEW_TASK is required to start an activity from the application context, and
                // CLEAR_TASK only takes effect together with it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code != 450) {
                target.launchOnUI { resultHandle(target, result, loadState, viewModel) }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            target.launchOnUI { resultException(target, e, loadState, viewModel) }
        }
        // This runs after success, failure and caught exceptions alike.
        job.cancel()
    }
}

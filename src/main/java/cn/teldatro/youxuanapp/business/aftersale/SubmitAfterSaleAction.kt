/*
 * Sends a cancelBeforeSend request for one after-sale id, with the current shop and user ids, and
 * hands the outcome to the Post*Action classes on the UI coroutine. Success posts the data to the
 * optional liveData and runs PostSuccessAction. Codes -4 and -10 clear the session and relaunch
 * the login screen as a fresh task. Code 450 is ignored, other codes run PostFailureAction, and
 * exceptions run PostErrorAction. The passed job is cancelled once the try block and its handler
 * finish.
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

class SubmitAfterSaleAction constructor(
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
            // If loginBean, shopId or userId is null, the !! throws before the request, and the
            // catch turns that into PostErrorAction.
            val params = mapOf(
                "afterSalesId" to afterSalesId,
                "shopId" to UserSession.getInstance().loginBean?.shopId!!,
                "userId" to UserSession.getInstance().loginBean?.userId!!
            )
            val result = api.cancelBeforeSend(params)

            if (result.isSuccess()) {
                // liveData may be null, in which case success is reported only through uiState.
                liveData?.postValue(result.data)
                target.launchOnUI { PostSuccessAction(target, result, loadState, viewModel).invoke() }

            } else if (result.code == -4 || result.code == -10) {
                // 清除登录信息并跳转登录页
                UserSession.getInstance().logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion fills in postcard.destination, which the Intent below needs as its
                // target class.
                LogisticsCenter.completion(postcard)
                val intent = Intent(
                    AppContextHolder.context,
                    postcard.destination
                )
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK together with it leaves the login screen alone in the new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code != 450) {
                target.launchOnUI { PostFailureAction(target, result, loadState, viewModel).invoke() }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            target.launchOnUI { PostErrorAction(target, e, loadState, viewModel).invoke() }
        }
        // This runs whether the request succeeded, failed or threw a caught exception.
        job.cancel()
    }
}

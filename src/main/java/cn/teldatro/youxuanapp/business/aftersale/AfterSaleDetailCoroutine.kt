/*
 * Fetches one after-sale detail from the server and reports the outcome to the host view model's
 * uiState and, when given, to resultRef. The request carries the two ids passed in plus the shop
 * and user ids of the logged-in session. A success posts the data. Codes -4 and -10 end the
 * session and restart the app at the login screen. Code 450 posts nothing, and every other failure
 * or thrown exception posts an Error. The passed Job is cancelled once the call has been handled.
 */
package cn.teldatro.youxuanapp.business.aftersale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import timber.log.Timber
import retrofit2.HttpException

/**
 * 售后 - 售后详情
 *
 * @property afterSalesId String?    售后单id
 * @property groupId String?    组id
 */
private class AfterSaleDetailCoroutine(
    private val host: BaseViewModel,
    private val loadType: LoadType,
    private val resultRef: MutableLiveData<NetResult<Any>>?,
    private val job: Job,
    private val afterSalesId: String?,
    private val groupId: String?,
) {

    suspend fun invokeSuspend() {
        try {
            val api=ApiManager.instance.retrofit.create(AfterSaleApi::class.java)
            // The `!!` on shopId and userId throws when there is no login bean or either id is
            // null; the catch below turns that into an Error state instead of a crash.
            val params= mapOf<String, String?>(
                "afterSalesId" to afterSalesId,
                "groupId" to groupId,
                "shopId" to UserSession.instance.loginBean?.shopId!!,
                "userId" to UserSession.instance.loginBean?.userId!!,
            )
            val result = api.getAfterSaleDetail(params)
            if (result.isSuccess) {
                // Both posts run through launchOnUI, so uiState receives a Content state and the
                // optional resultRef receives a Success with the same data.
                host.launchOnUI {
                    host.uiState.postValue(LoadState.Content(result.data, loadType))
                    resultRef?.postValue(NetResult.Success(result.data))
                }
            } else {
                // For either code, the session is cleared, every stacked activity is finished, and
                // the login activity starts in a fresh, cleared task.
                if (result.code == -4|| result.code==-10) {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the postcard's destination class, so a plain Intent can
                    // be built without going through ARouter navigation.
                    LogisticsCenter.completion(postcard)
                    // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required. The also block runs before startActivity receives the Intent, so
                    // pending requests are cancelled first.
                    AppContextHolder.context.startActivity(Intent(AppContextHolder.context, postcard.destination).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }.also { ApiManager.instance.cancelAll() })
                } else if (result.code != 450) {
                    // This branch is reached only for codes other than -4, -10 and 450, and posts
                    // the server's code and message.
                    host.launchOnUI {
                        host.uiState.postValue(LoadState.Error(result.code, result.message, loadType))
                        resultRef?.postValue(NetResult.Error(result.code, result.message))
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            host.launchOnUI {
                // A caught exception has no server code, so the Error carries a null code and the
                // exception message.
                host.uiState.postValue(LoadState.Error(null, e.message, loadType))
                resultRef?.postValue(NetResult.Error(null, e.message))
            }
            if (e is HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }

        }
        // This runs after success, after either failure branch and after a caught exception.
        job.cancel()
    }
}

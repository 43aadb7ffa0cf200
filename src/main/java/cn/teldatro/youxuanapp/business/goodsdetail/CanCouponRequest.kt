/*
 * Asks the server whether the coupon request in bean can be used to buy, and routes the outcome to
 * the UI. A success posts the data to liveData and shows it as content through ResultDataNotifier.
 * Codes -4 and -10 sign the user out and restart on the login page, code 450 shows nothing, and
 * any other failure goes to ResultMessageNotifier. Thrown exceptions are logged and shown through
 * ErrorMessageNotifier, and job is cancelled once run has finished.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCanCouponBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

class CanCouponRequest(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadType,
    private val job: Job,
    private val bean: ReqCanCouponBean
) {
    suspend fun run() {
        val result = try {
            val apiService = ApiManager.instance.retrofit.create(ApiService::class.java)
            val wgResult = apiService.checkCouponBuyable(bean)
            if (wgResult.isSuccess()) {
                // liveData is optional; postValue can be called from any thread, so the data does
                // not need launchOnUI.
                liveData?.postValue(wgResult.data)
                viewModel.launchOnUI {
                    ResultDataNotifier(viewModel, wgResult, loadType).run()
                }
                NetResult.Success(wgResult)
            } else {
                // Tearing down in this order finishes every open activity before the login page
                // starts, so the user cannot go back to them.
                if (wgResult.code == -4 || wgResult.code == -10) {
                    // sign the user out and restart on the login page
                    UserSession.instance.clear()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route so that postcard.destination holds the target Activity
                    // class that the Intent below needs.
                    LogisticsCenter.completion(postcard)
                    val context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    // NEW_TASK is required to start an activity from a non-Activity context, and
                    // CLEAR_TASK wipes whatever remains of the old task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.context.startActivity(intent)
                } else if (wgResult.code != 450) {
                    viewModel.launchOnUI {
                        ResultMessageNotifier(viewModel, wgResult, loadType).run()
                    }
                }
                // Every server failure, including -4, -10 and 450, ends as Error with the server's
                // code and message.
                NetResult.Error(wgResult.code, wgResult.message)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                ErrorMessageNotifier(viewModel, e, loadType).run()
            }
            // Only HttpException carries an HTTP status; any other exception gives an Error with a
            // null code.
            if (e is retrofit2.HttpException) {
                NetResult.Error(e.code(), e.message)
            } else {
                NetResult.Error(null, e.message)
            }
        }

        when (result) {
            is NetResult.Success -> result.data?.data
            is NetResult.Error -> {
                result.code
                result.message
            }
        }
        // Runs after every path, including a caught exception, because the try expression never
        // rethrows an Exception.
        job.cancel()
    }
}

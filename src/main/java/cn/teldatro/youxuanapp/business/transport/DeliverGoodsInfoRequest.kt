/*
 * Fetches delivery-goods info for one order on an IO coroutine and routes the outcome. Success and
 * business errors go to uiState and the optional LiveData on the UI. Codes -4 and -10 log the user
 * out and restart at the login screen, and 450 is ignored. Request parameters come from the
 * logged-in session, so a login must exist first. Exceptions are logged and reported as errors
 * with a null code, and the passed Job is cancelled after every outcome.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.transport.api.TransportApi
import cn.teldatro.youxuanapp.common.AppContextHolder.AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

//派获信息请求
fun deliverGoodsInfoRequest(
    holder: BaseViewModel,
    loadType: LoadType,
    liveData: MutableLiveData<NetResult<*>>?,
    job: Job,
    orderId: String
) {
    holder.launchOnIO {
        try {
            // The !! throws NullPointerException when no one is logged in; the catch below turns
            // that into an Error state.
            val params = mapOf(
                "orderId" to orderId,
                "shopId" to UserSession.instance.loginBean?.shopId!!,
                "userId" to UserSession.instance.loginBean?.userId!!
            )
            val result =
                ApiManager.instance.retrofit.create(TransportApi::class.java)
                    .getDeliverGoodsInfo(params)
            when {
                result.isSuccess -> {
                    holder.launchOnUI {
                        //成功
                        transportStatusSuccess(holder, result, loadType, liveData)
                    }
                }
                // This path updates neither uiState nor liveData, so observers keep their last
                // state.
                result.code == -4 || result.code == -10 -> {
                    //token失效
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val post: Postcard = ARouter.getInstance()
                        .build("/mine/loginActivity")
                    // completion fills in the route's destination class so that a plain explicit
                    // Intent can start it. NEW_TASK with CLEAR_TASK leaves login as the only task.
                    LogisticsCenter.completion(post)
                    val context: Context = AppUtils.getContext()
                    val intent = Intent(context, post.getDestination())
                    // 新建任务并清空原有任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppUtils.getContext().startActivity(intent)
                }
                // 450 不做处理
                result.code == 450 -> {
                }
                else -> {
                    holder.launchOnUI {
                        //服务器返回，業務錯誤
                        transportStatusServerError(holder, result, loadType, liveData)
                    }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)
            val message = e.message
            holder.launchOnUI {
                holder.uiState.value = LoadState.Error(null, message, loadType)
                liveData?.value = NetResult.Error(null, message)
            }
            if (e is retrofit2.HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }
        }
        // Runs after every branch, including the exception path.
        job.cancel()
    }
}

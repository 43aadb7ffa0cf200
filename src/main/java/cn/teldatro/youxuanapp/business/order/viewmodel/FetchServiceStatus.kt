/*
 * Requests an app config entry through OrderApi and routes the outcome to the view model. A
 * successful response is posted to the optional liveData, and postCustomServiceId is launched
 * through launchOnUI. Codes -4 and -10 end the session and open the login screen in a fresh task.
 * Any other code except 450 goes to postSuccessResult, which sets an Error state. A thrown
 * exception is logged and passed to postErrorResult. When the request path finishes without
 * throwing past the catch, the given job is cancelled.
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
import kotlinx.coroutines.Job
import retrofit2.HttpException

suspend fun fetchServiceStatus(
    viewModel: BaseViewModel,
    liveData: MutableLiveData<Any>?,
    loadType: LoadType,
    job: Job,
    onServiceGroupId: (String?) -> Unit,
    shopFlag: Boolean,
    generalShop: Boolean,
    turnOn: Boolean
) {
    // The request key depends on shopFlag. When shopFlag is true, generalShop picks the key, for
    // example shopFlag=true with generalShop=false gives "generalShop". When shopFlag is false,
    // generalShop is ignored and turnOn picks the key.
    val key = if (shopFlag) { if (generalShop) { "noGeneralShop" } else { "generalShop" } } else { if (turnOn) { "turnOn" } else { "noTurnOn  " } }
    val result = try {
        //调用Api获取结果
        val result = ApiManager.instance.retrofit.create(OrderApi::class.java).getAppConfig(key)
        if (result.isSuccess()) {
            // postValue lets this run off the main thread; a null liveData skips the post.
            liveData?.postValue(result.data)
            // onServiceGroupId is only invoked from postCustomServiceId, and only when the data
            // holds a non-null serviceGroupId.
            viewModel.launchOnUI {
                //发送成功消息
                postCustomServiceId(viewModel, result, loadType, onServiceGroupId)
            }
            NetResult.Success(result)
        } else {
            // These two codes force a logout: the session is cleared, every tracked activity is
            // finished, pending requests are cancelled, and login is started.
            if (result.code == -4 || result.code == -10) {
                UserSession.getInstance().logout()
                ActivityStack.getInstance().finishAll()
                //跳转登录页并清空任务栈
                val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                // completion resolves the route so postcard.destination is set before the Intent
                // is built from it.
                com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                val context = AppContextHolder.getContext()
                val destination = postcard.destination
                val intent = Intent(context, destination)
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK leaves login as the only screen in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.getContext().startActivity(intent)
            } else if (result.code != 450) {
                //发送失败消息
                viewModel.launchOnUI {
                    postSuccessResult(viewModel, result, loadType)
                }
            }
            // The Error result is still produced after the forced logout.
            NetResult.Error(result.code, result.message)
        }
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        //发送错误消息
        viewModel.launchOnUI {
            postErrorResult(viewModel, e, loadType)
        }
        // Only HttpException supplies a code through code(); other exceptions give a null code.
        if (e is HttpException) {
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }
    when (result) {
        is NetResult.Success -> {
            result.data?.data
        }
        is NetResult.Error -> {
            result.code
            result.message ?: ""
        }
    }
    // Cancelling the caller's job here ties its lifetime to this single request.
    job.cancel()
}

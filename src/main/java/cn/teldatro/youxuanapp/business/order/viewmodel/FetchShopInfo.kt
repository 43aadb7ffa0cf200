/*
 * Loads a shop's customer-service info through OrderApi and routes the outcome to the view model.
 * On success the data is posted to the optional liveData, and customServiceStatePoster is launched
 * through launchOnUI with orderDetailViewModel. Codes -4 and -10 clear the session and restart at
 * login. Any other code except 450 goes to successResultPoster, and a thrown exception is logged
 * and passed to errorResultPoster. The given job is cancelled after the result is built.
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

suspend fun fetchShopInfo(
    viewModel: BaseViewModel,
    liveData: MutableLiveData<Any>?,
    loadType: LoadType,
    job: Job,
    orderDetailViewModel: OrderDetailViewModel,
    shopId: String) {

    val result = try {
        //调用Api获取结果
        val result = ApiManager.instance.retrofit.create(OrderApi::class.java).getCustomServiceInfo(mapOf("shopId" to shopId))
        if (result.isSuccess()) {
            // postValue lets this run off the main thread; a null liveData skips the post.
            liveData?.postValue(result.data)
            viewModel.launchOnUI {
                //发送成功消息
                customServiceStatePoster(viewModel, result, loadType, orderDetailViewModel)
            }
            NetResult.Success(result)
        } else {
            // These codes log the user out, finish every tracked activity, cancel pending
            // requests, and start login in a cleared task.
            if (result.code == -4 || result.code == -10) {
                UserSession.getInstance().logout()
                ActivityStack.getInstance().finishAll()
                //跳转登录页并清空任务栈
                val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                // completion fills in postcard.destination, which the Intent below needs.
                com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                val context = AppContextHolder.getContext()
                val destination = postcard.destination
                val intent = Intent(context, destination)
                // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK
                // drops any old back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.cancelAll()
                AppContextHolder.getContext().startActivity(intent)
            } else if (result.code != 450) {
                //发送失败消息
                viewModel.launchOnUI {
                    successResultPoster(viewModel, result, loadType)
                }
            }
            NetResult.Error(result.code, result.message)
        }
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        //发送错误消息
        viewModel.launchOnUI {
            errorResultPoster(viewModel, e, loadType)
        }
        // Only HttpException supplies a code through code(); any other exception gives a null
        // code.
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
    // The caller's job ends once this request has been handled.
    job.cancel()
}

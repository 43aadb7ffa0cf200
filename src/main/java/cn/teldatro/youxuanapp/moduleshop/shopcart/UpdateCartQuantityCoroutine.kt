/*
 * Sends a new quantity for one cart entry to the update-count endpoint and routes the result. On
 * success it posts the data to the optional LiveData and schedules PostSuccessCallback with
 * onSuccess. Codes -4 and -10 log the user out and open the login page, and 450 does nothing.
 * Other failures schedule PostFailureCallback and exceptions schedule PostExceptionCallback, both
 * with onFailure. The given job is cancelled once routing ends.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import kotlinx.coroutines.Job
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2.PostExceptionCallback
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2.PostFailureCallback
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2.PostSuccessCallback

class UpdateCartQuantityCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadingMode,
    private val job: Job,
    private val onSuccess: (Boolean) -> Unit,
    private val onFailure: (Boolean) -> Unit,
    private val cartId: String,
    private val quantity: Int) {
    suspend fun run() {
        try {
            val retrofit =
                ApiManager.instance.retrofit

            val service =
                retrofit.create(ShopcartApi::class.java)


            val parameters = mapOf(
                "cartId" to cartId,
                "quantity" to quantity.toString(),
                "userId" to (UserSession.getInstance().loginBean?.userId ?: "")
            )
            val result = service.updateGoodsCount(parameters)

            if (result.isSuccess) {
                //将数据分发给LiveData观察者
                liveData?.postValue(result.data)
                // Only the success path receives onSuccess, while the failure and exception paths
                // both receive onFailure.
                viewModel.launchOnUI { PostSuccessCallback(viewModel, result, loadType, onSuccess).run() }
            } else {
                if (result.code == -4 || result.code == -10) {
                    //登录失效：清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll() //全部activity出栈

                    val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                    com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)

                    val intent = Intent(AppContextHolder.context, postcard.destination)
                    // NEW_TASK lets the application context start the activity, and CLEAR_TASK
                    // drops any activities left in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()//清除全部请求
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code == 450) {
                    //450不做处理
                } else {
                    viewModel.launchOnUI { PostFailureCallback(viewModel, result, loadType, onFailure).run() }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)//记录异常
            // Any Exception from building the service or making the call lands here. It is logged
            // under the WGHttp tag and then handed to PostExceptionCallback.
            viewModel.launchOnUI { PostExceptionCallback(viewModel, e, loadType, onFailure).run() }
        }
        // This runs after every branch, including the catch, so the job is cancelled however the
        // request ended.
        job.cancel()
    }
}

/*
 * Sends the selected cart ids to the check/uncheck endpoint and routes the result. On success it
 * posts the data to the optional LiveData and schedules CheckedCartSuccessCoroutine. Codes -4 and
 * -10 log the user out and open the login page, 450 does nothing, and other codes schedule
 * CheckedCartErrorCoroutine. Exceptions schedule CheckedCartExceptionCoroutine. All UI work goes
 * through launchOnUI, and the given job is cancelled at the end.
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

class CheckedCartLoadCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadingMode,
    private val job: Job,
    private val shopcartViewModel: ShopcartViewModel2) {


    suspend fun run() {
        try {
            val retrofit =
                ApiManager.instance.retrofit

            val service =
                retrofit.create(ShopcartApi::class.java)


            val parameters = mapOf(
                "userId" to (UserSession.getInstance().loginBean?.userId ?: ""),
                "checkedShoppingCartIds" to shopcartViewModel.selectedCartIds.toList()
            )
            val result = service.checkOrUncheckCartGoods(parameters)

            if (result.isSuccess) {
                //将数据分发给LiveData观察者
                liveData?.postValue(result.data)
                //更新ViewModel的UI状态为Content
                viewModel.launchOnUI { CheckedCartSuccessCoroutine(viewModel, result, loadType).run() }
            } else {
                if (result.code == -4 || result.code == -10) {
                    //登录失效：清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll() //全部activity出栈


                    val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                    // completion fills in the postcard's destination class, which the Intent below
                    // uses as its target.
                    com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)

                    val intent = Intent(AppContextHolder.context, postcard.destination)
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK drops any activities left in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()//清除全部请求
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code == 450) {
                    //450不做处理
                } else {
                    viewModel.launchOnUI { CheckedCartErrorCoroutine(viewModel, result, loadType).run() }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)//记录异常
            viewModel.launchOnUI { CheckedCartExceptionCoroutine(viewModel, e, loadType).run() }
        }
        // This runs after every branch and after the catch, so the job is cancelled on success,
        // failure and exception alike.
        job.cancel()
    }
}

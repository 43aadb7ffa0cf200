/*
 * Builds a suspend block that loads one page of the "isMaJorPush" goods group list through
 * ShopcartApi, using the shop id from the login bean and MineViewModel.pageNo as the page. A
 * successful reply is posted to dataPublish and handed to shopSuccessTask on the UI coroutine. An
 * error code is handed to shopErrorTask, except for -10 and -4, which clear the session and
 * restart at the login route. A thrown exception sets an Error state and steps pageNo back.
 * delayLoading is cancelled last, after every branch.
 */
package cn.teldatro.youxuanapp.business.mine

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import timber.log.Timber

fun ShopCartPageFetchTask(
    viewModel: BaseViewModel,
    dataPublish: MutableLiveData<Any?>?,
    loadMode: LoadingMode,
    delayLoading: Job,
    httpInvoker: MineViewModel,
): suspend CoroutineScope.() -> Unit {
    return {
        try {
            // 创建 Retrofit 接口
            val ss = ApiManager.instance
            val retrofit = ss.retrofit
            val api = retrofit.create(ShopcartApi::class.java)
            // When no login bean exists, this throws a NullPointerException, which the catch below
            // turns into an Error state with pageNo lowered by one.
            val loginBean = UserSession.instance.loginBean!!
            val requestBody = mapOf(
                "shopId" to loginBean.shopId,
                "homePageTitleOfAppletId" to "",
                "brandCategoryClassifyId" to "",
                "type" to "isMaJorPush",  //  isMaJorPush  主推
                "page" to httpInvoker.pageNo.toString()
            )
            val result = api.getGoodsGroupList(requestBody)
            if (result.isSuccess) {
                dataPublish?.postValue(result.data)
                viewModel.launchOnUI {
                    // The success and error handling for this list lives in shopSuccessTask and
                    // shopErrorTask, run inside launchOnUI with the same viewModel, result,
                    // loadMode and MineViewModel.
                    cn.teldatro.youxuanapp.business.mine.shopSuccessTask(
                        viewModel, result, loadMode, httpInvoker
                    )
                }
            } else if (result.code == -10 || result.code == -4) {
                // 登录失效：清除会话并跳转登录页
                UserSession.instance.logout()
                ActivityStack.instance.finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                LogisticsCenter.completion(postcard)
                val intent = Intent(
                    AppContextHolder.context,
                    postcard.destination
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Other in-flight requests are cancelled before the login activity is launched on
                // a cleared task.
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code == 450) {
                // 权限问题
            } else {
                viewModel.launchOnUI {
                    cn.teldatro.youxuanapp.business.mine.shopErrorTask(
                        viewModel,
                        result,
                        loadMode,
                        httpInvoker
                    )
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                viewModel.uiState.value =
                    LoadState.Error(null, e.message, loadMode)
                // pageNo is lowered by one, so the next block built from this task asks for the
                // same page again; for example, a failed page 3 leaves pageNo at 2.
                httpInvoker.pageNo--
                if (loadMode != LoadingMode.Normal) return@launchOnUI
                ToastHelper.showNetworkError()
            }
        }
        // Cancelling here stops a pending delayed Loading state from appearing after the result or
        // error is already shown.
        delayLoading.cancel()
    }
}

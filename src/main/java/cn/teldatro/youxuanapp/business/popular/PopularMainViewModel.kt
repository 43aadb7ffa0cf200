/*
 * Fetches one page of featured goods for the signed-in shop and publishes the outcome twice: as a
 * LoadState on uiState and as a NetResult on resultLiveData. A UI job shows a loading state only
 * for Normal loads that take longer than a second, and the IO job cancels that job when it
 * finishes. Session-expired codes clear the session, close every activity and open the login
 * screen instead of publishing a result.
 */
package cn.teldatro.youxuanapp.business.popular

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.HomeApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class PopularMainViewModel : BaseViewModel() {
    /**
     * Read once when the view model is built, so a later login does not change it; with no login
     * bean the request sends an empty shopId.
     */
    private val shopId: String = UserSession.getInstance().loginBean?.shopId ?: ""
    val resultLiveData = MutableLiveData<NetResult<GoodsInfoBean>>()

    /**
     * 获取热门数据
     * @param page  当前页码
     * @param loadTye  加载类型(ps:用于加载机制)
     */
    fun getPopularMainData(page: Int, loadType: LoadType = LoadType.Background) {
        val loadTye = loadType
        val loadingMessage = AppContextHolder.getResString(AppConstants.defaultLoadingRes)
        //超时请求 打开加载弹窗
        val loadingJob = launchOnUI {
            if (loadTye == LoadType.Normal) {
                delay(1000)
                uiState.value = LoadState.Loading(loadTye, loadingMessage)
            }
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(HomeApi::class.java)
                val result = api.fetchGoodsGroups(
                    mapOf(
                        Pair("shopId", shopId),
                        Pair("type", "isMaJorPush"),
                        Pair("time", System.currentTimeMillis().toString()),
                        Pair("page", page.toString())
                    )
                )
                if (result.isSuccess()) {
                    launchOnUI {
                        // LiveData values are set through launchOnUI because setValue must run on
                        // the main thread.
                        uiState.value = LoadState.Content(result.data, loadTye)
                        resultLiveData.value = NetResult.Success(result.data)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    //登陆失效需要重新登陆业务处理
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the route so that postcard.destination holds the
                    // activity class for the explicit Intent.
                    LogisticsCenter.completion(postcard)
                    //登出事件
                    val intent = Intent(AppContextHolder.context, postcard.destination)
                    // CLEAR_TASK takes effect only with NEW_TASK and leaves the login screen as
                    // the task's only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.msg, loadTye)
                        resultLiveData.value = NetResult.Error(result.code, result.msg)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    // The code is null here, which separates thrown exceptions from server error
                    // codes.
                    uiState.value = LoadState.Error(null, e.message, loadTye)
                    resultLiveData.value = NetResult.Error(null, e.message)
                }
            }
            // This runs after every branch, including a caught exception, so the delayed loading
            // state never outlives the request.
            loadingJob.cancel()
        }
    }
}

/*
 * Loads one page of equity records for a given status and publishes it through a LiveData,
 * alongside the shared loadState from BaseViewModel. The request runs on the IO launcher and every
 * LiveData or loadState write is switched back through launchUI. A loading state is shown only if
 * the request takes longer than one second. Session-expiry codes log the user out and restart at
 * the login screen, and code 450 produces no update at all.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityHistoryBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class EquityHistoryViewModel : BaseViewModel() {

    /**
     * Observers receive either the page data or an error; success results for a status the user
     * has left are not posted here.
     */
    private val resultLiveData: MutableLiveData<NetResult<EquityHistoryBean>> = MutableLiveData()

    /**
     * Records per page; it drives both the request length and the start offset.
     */
    private val pageSize: Int = 3

    /**
     * The tab (equity state) asked for last: records that answer for another one come after the
     * user moved on and are dropped.
     */
    private var requestedStatus = 0

    /**
     * 获取权益记录
     */
    fun loadEquityHistory(page: Int, equityStatus: Int) {
        requestedStatus = equityStatus
        val liveData = resultLiveData
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(AppConstants.loadingText)
        // 请求超过 1 秒仍未结束时才显示加载状态，请求结束后取消
        val loadingJob = launchUI {
            if (loadType != LoadType.Normal) return@launchUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }
        launchIO {
            var result: NetResult<EquityHistoryBean>? = null
            try {
                val mineApi = ApiManager.instance.retrofit.create(MineApi::class.java)

                // Page is 1-based, so page 2 gives startIndex (2 - 1) * 3 = 3 with length 3,
                // asking for records 3 to 5.
                val kvs = mapOf(
                    "length" to getPageSize().toString(),
                    "startIndex" to ((page - 1) * getPageSize()).toString(),
                    "equityStatus" to equityStatus.toString(),
                    "findCount" to "1"
                )
                val bean: WgResult<EquityHistoryBean> = mineApi.getEquityHistoryList(kvs)
                if (bean.isSuccess) {
                    launchUI {
                        loadState.value = LoadState.Success(bean.data, loadType)
                        result = if (bean.isSuccess) {
                            NetResult.Success(bean.data)
                        } else {
                            NetResult.Error(bean.code, bean.message)
                        }
                        if (equityStatus == requestedStatus) liveData.value = result
                    }
                } else if (bean.code == -4 || bean.code == -10) {
                    // 登录失效：退出登录并跳转到登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    // completion resolves the route so that postcard.destination holds the
                    // activity class needed for a plain Intent.
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context = AppContextHolder.getContext()
                    val intent = Intent(context, postcard.destination)
                    // NEW_TASK is required when starting from the application context, and
                    // CLEAR_TASK drops the back stack under the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Pending requests are cancelled before the login screen starts.
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (bean.code != 450) {
                    launchUI {
                        loadState.value = LoadState.Error(bean.code, bean.message, loadType)
                        result = NetResult.Error(bean.code, bean.message)
                        liveData.value = result
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    result = NetResult.Error(null, e.message)
                    liveData.value = result
                }
            }
            // Cancelling does not reset loadState; if Loading was already shown, the Success or
            // Error posted above replaces it.
            loadingJob.cancel()
        }
    }

    /**
     * Callers observe this for page results; pair it with loadEquityHistory.
     */
    fun getResultLiveData(): MutableLiveData<NetResult<EquityHistoryBean>> {
        return resultLiveData
    }

    fun getPageSize(): Int {
        return pageSize
    }

}

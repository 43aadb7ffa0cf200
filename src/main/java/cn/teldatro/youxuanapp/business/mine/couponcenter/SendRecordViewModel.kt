/*
 * Fetches one page of coupon give records and publishes the outcome to the screen state and to
 * sendRecords. A UI coroutine waits one second and then shows Loading, while an IO coroutine makes
 * the request, posts Content or Error back on the UI thread, and finally cancels the loading
 * coroutine. Codes -4 and -10 end the session and restart at login, and code 450 leaves both
 * LiveData values untouched.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.bean.SendRecordBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class SendRecordViewModel : BaseViewModel() {

    /**
     * Holds Success with the page data or Error with code and message; it is set only on success,
     * generic failures and exceptions.
     */
    val sendRecords = MutableLiveData<NetResult<SendRecordBean>>()

    fun loadSendRecords(page: Int) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(R.string.app_loading)
        // Show the loading state only if the request takes longer than a second
        val loadJob = launchOnUI {
            // loadType is fixed to Normal just above, so this early return is never taken.
            if (loadType != LoadType.Normal) {
                return@launchOnUI
            }
            delay(1000)
            uiState.value = LoadState.Loading(loadType, loadingText)
        }

        launchOnIO {
            try {
                val apiManager = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                // Pages are 1-based with ten records each: page 3 gives startIndex 20 and length
                // 10.
                val data = mapOf("length" to "10", "startIndex" to ((page - 1) * 10).toString())
                val totalGiftRecords = apiManager.getCouponGiveRecordList(data)
                // 处理响应数据
                if (totalGiftRecords.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(totalGiftRecords.data, loadType)
                        sendRecords.value = NetResult.Success(totalGiftRecords.data)
                    }
                } else if (totalGiftRecords.code == -4 || totalGiftRecords.code == -10) {
                    // Session is no longer valid: log out and restart at the login screen
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    // completion resolves the route to its destination class so a plain explicit
                    // Intent can be built.
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    // NEW_TASK is required because the start comes from an application context
                    // rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (totalGiftRecords.code == 450) {
                    // do nothing
                } else {
                    launchOnUI {
                        uiState.value = LoadState.Error(totalGiftRecords.code, totalGiftRecords.message, loadType)
                        sendRecords.value = NetResult.Error(totalGiftRecords.code, totalGiftRecords.message)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp")
                    .e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    sendRecords.value = NetResult.Error(null, e.message)
                }
            }
            // Runs after every branch; if the request ended within a second, the delayed Loading
            // state is never shown.
            loadJob.cancel()
        }

    }

}

/*
 * Fetches one area's detail by id and publishes the outcome to two observers: the inherited
 * loadState and customLists. loadCustomLists starts a delayed UI job that shows the loading state
 * only if the request runs past one second. It then makes the request on the IO side, posts
 * Content or Error from the UI side, and cancels the delayed job at the end. For codes -4 and -10
 * it instead ends the user session, finishes the tracked activities, cancels pending requests and
 * opens the login screen as a fresh task.
 */
package cn.teldatro.youxuanapp.business.home.custom

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.HomeApi
import cn.teldatro.youxuanapp.business.home.model.CustomBean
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

/**
 * 定制
 */
class CustomViewModel : BaseViewModel() {

    /**
     * Holds Success with the response data or Error with the code and message; nothing is posted
     * here for codes -4, -10 or 450.
     */
    val customLists = MutableLiveData<NetResult<CustomBean>>()

    fun loadCustomLists(id: String) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(R.string.qxz)

        // 延迟一秒才显示加载状态, 请求结束后取消
        val loadingJob = launchOnUI {
            delay(1000)
            loadState.value = LoadState.Loading(loadType, loadingText)
        }

        launchOnIO {
            try {
                // 联网
                val result = ApiManager.getInstance().retrofit.create(HomeApi::class.java).fetchActAreaDetail(
                    mapOf(
                        "id" to id
                    )
                )

                // Each LiveData write is wrapped in launchOnUI because setting value must happen
                // on the main thread, while this block runs through launchOnIO.
                if (result.isSuccess) {
                    val temp = NetResult.Success(result.data)
                    launchOnUI {
                        loadState.value = LoadState.Content(result.data, loadType)
                        customLists.value = temp
                    }
                } else {
                    when (result.code) {
                        -4, -10 -> {
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()

                            // completion fills in the route's destination class so a plain Intent
                            // can be built. NEW_TASK is required when starting from a non-activity
                            // context, and CLEAR_TASK drops the remaining back stack.
                            val postcard = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(postcard)
                            val context = AppContextHolder.getContext()
                            val intent = Intent(context, postcard.destination)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )

                            ApiManager.getInstance().cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        }
                        // 450 不做处理
                        450 -> {
                        }
                        else -> launchOnUI {
                            loadState.value = LoadState.Error(result.code, result.message, loadType)
                            customLists.value = NetResult.Error(result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    customLists.value = NetResult.Error(null, e.message)
                }
            }
            // Runs after both the success and the failure paths, so a request that ends within a
            // second never shows the loading state.
            loadingJob.cancel()
        }
    }


}

/*
 * Runs the goods search for the logged-in shop and reports it two ways: searchResults carries the
 * goods, and loadState carries the loading, success and error states. search records the request,
 * then calls the API on an IO coroutine and routes the answer by its code. A login-expired code
 * clears the session and restarts the app at the login page. Goods answering for a keyword or
 * order that is no longer the latest are not posted.
 */
package cn.teldatro.youxuanapp.business.search

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.search.api.SearchApi
import cn.teldatro.youxuanapp.business.search.model.SearchResult
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class SearchViewModel : BaseViewModel() {

    private val shopId: String

    init {
        // Read once when the view model is created; with no login it is the empty string and stays
        // so.
        shopId = UserSession.instance.loginBean?.shopId ?: ""
    }

    val searchResults = MutableLiveData<SearchResult>()
    /**
     * Offset for the next page; search reads it but never changes it, so callers must advance it.
     */
    var pageIndex = 0

    /**
     * The keyword and order asked for last: goods that answer for another one come after the user
     * moved on and are dropped.
     */
    @Volatile
    private var requested = Triple("", 0, 0)

    /**
     * 搜索
     *
     * @param keyword   关键词
     * @param pageSize  返回条数
     * @param sortField 排序字段
     * @param sortType  排序方式
     * @param isRefresh 是否刷新
     */
    fun search(keyword: String, pageSize: Int, sortField: Int, sortType: Int, isRefresh: Boolean) {
        // Written before the request starts, so an older call still in flight sees the mismatch
        // when it returns.
        requested = Triple(keyword, sortField, sortType)
        val liveData = searchResults
        // As Background, the delayed Loading state below is never set, and the Normal-only toasts
        // are not shown.
        val loadType = LoadType.Background
        val loadingMessage = AppContextHolder.getString(AppConstants.LOADING_MESSAGE)
        // 普通加载时，请求超过 1 秒才显示加载状态
        val loadingJob = launchUi {
            if (loadType == LoadType.Normal) {
                delay(1000L)
                loadState.value = LoadState.Loading(loadType, loadingMessage)
            }
        }
        launchIo {
            try {
                val result = ApiManager.instance.retrofit.create(SearchApi::class.java).searchGoods(
                    mapOf(
                        "keyword" to keyword,
                        "length" to pageSize.toString(),
                        "shopId" to shopId,
                        "sortField" to sortField.toString(),
                        "sortType" to sortType.toString(),
                        "startIndex" to (if (isRefresh) "0" else pageIndex.toString())
                    )
                )
                if (result.isSuccess) {
                    // Example: search "tea" then "cup"; when the tea answer arrives, requested
                    // holds cup, so its goods are dropped, yet loadState still gets Success for
                    // it.
                    if (requested == Triple(keyword, sortField, sortType)) liveData.postValue(result.data)
                    launchUi {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效：清除登录信息并跳转到登录页
                    UserSession.instance.clear()
                    // All activities are closed before the login page starts.
                    ActivityStack.instance.finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route, so postcard.destination holds the activity class to
                    // start.
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    // NEW_TASK is needed to start an activity from the application context;
                    // CLEAR_TASK leaves the login page alone in its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchUi {
                        loadState.value = LoadState.Error(result.code, result.message, loadType)
                        if (loadType == LoadType.Normal) {
                            val message = result.message
                            if (message != null) {
                                ToastHelper.show(message)
                            } else {
                                ToastHelper.showDefault()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUi {
                    // A thrown exception gives an Error with no code and the exception's message.
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showDefault()
                    }
                }
            }
            // Runs after every branch and after a caught exception, so the delayed Loading cannot
            // fire once the answer is handled.
            loadingJob.cancel()
        }
    }
}

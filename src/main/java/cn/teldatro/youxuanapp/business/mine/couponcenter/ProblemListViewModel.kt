/*
 * Loads help-center data for the logged-in shop: the tab list, the problems in one category and
 * the detail of one problem. Each fetch starts a UI coroutine that waits 1000 ms before setting
 * uiState to Loading, and an IO coroutine that calls MineApi through Retrofit, publishes the
 * result to uiState and to its LiveData, and then cancels the loading coroutine. Codes -4 and -10
 * log the user out and restart the app at the login route. Code 450 leaves uiState and the
 * LiveData untouched.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.bean.ProblemDetail
import cn.teldatro.youxuanapp.business.mine.bean.ServiceCenterBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

class ProblemListViewModel : BaseViewModel() {

    /**
     * Read once, when the ViewModel is built. If there is no login bean or no shopId, an empty
     * string is sent, and a later login is not picked up.
     */
    private val shopId = UserSession.getInstance().loginBean?.shopId ?: ""

    /**
     * Filled only by fetchTabList, with either NetResult.Success or NetResult.Error.
     */
    val tabList = MutableLiveData<NetResult<ServiceCenterBean>>()

    /**
     * Filled only by fetchCategoryList, wrapped in NetResult the same way as tabList.
     */
    val categoryList = MutableLiveData<NetResult<ServiceCenterBean>>()

    /**
     * Set only on success. Failures reach the UI through uiState and a toast, never through this
     * field.
     */
    val problemDetail = MutableLiveData<ProblemDetail>()

    /**
     * Timing example: if the response comes in 300 ms, the job is cancelled before its 1000 ms
     * delay ends, so no Loading is shown. At 1500 ms, Loading appears at 1000 ms and is then
     * replaced by Content.
     */
    fun fetchProblemDetail(problemId: String) {
        val loadType = LoadType.Normal
        val millis = 1000L
        val loadingText = AppContextHolder.getResString(AppConstants.LOADING_TEXT)
        // The loading state only shows if the request is still running after the delay
        val job = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(millis)
                uiState.setValue(LoadState.Loading(loadType, loadingText))
            }
        }
        launchOnIO {
            try {
                val params = hashMapOf("commonProblemId" to problemId, "shopId" to shopId)
                // A MineApi proxy is created on every call from the shared Retrofit instance.
                val servicePlayApi = ApiManager.instance.retrofit.create(MineApi::class.java)
                val result = servicePlayApi.getProblemDetail(params)
                if (result.isSuccess()) {
                    // postValue is used because this runs on the IO thread. The uiState update
                    // goes through launchOnUI because setValue must run on the main thread.
                    problemDetail.postValue(result.data)
                    launchOnUI {
                        uiState.setValue(LoadState.Content(result.data, loadType))
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Session no longer valid: clear it and restart at the login screen
                    UserSession.getInstance().logout()
                    // Activities are finished first. The login screen is then started from the
                    // application context, which requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK
                    // leaves it as the only screen in that task.
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // ARouter fills in the route's destination class, so a plain Intent can be
                    // built from it.
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.setValue(LoadState.Error(result.code, result.message, loadType))
                        if (loadType == LoadType.Normal) {
                            // Shows the server message if there is one, otherwise the generic
                            // network-error toast.
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: run {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Network and parsing failures are logged under the WGHttp tag and turned into an
                // Error with a null code.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // Runs after every branch, including the catch and the logout branch, so a pending
            // Loading is dropped. A Loading that was already shown is not undone here. Only
            // Content or Error replaces it, so after a 450 it stays on screen.
            job.cancel()
        }
    }

    /**
     * Same flow as fetchProblemDetail, but errors show no toast. Every outcome except logout and
     * 450 is mirrored into categoryList.
     */
    fun fetchCategoryList(categoryId: String) {
        val loadType = LoadType.Normal
        val millis = 1000L
        val loadingText = AppContextHolder.getResString(AppConstants.LOADING_TEXT)
        // The loading state only shows if the request is still running after the delay
        val job = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(millis)
                uiState.setValue(LoadState.Loading(loadType, loadingText))
            }
        }
        launchOnIO {
            try {
                val params = hashMapOf("categoryId" to categoryId, "shopId" to shopId)
                val servicePlayApi = ApiManager.instance.retrofit.create(MineApi::class.java)
                val result = servicePlayApi.getProblemList(params)
                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.setValue(LoadState.Content(result.data, loadType))
                        // Both are set in the same main-thread coroutine, with uiState first.
                        categoryList.setValue(NetResult.Success(result.data))
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Session no longer valid: clear it and restart at the login screen
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.setValue(LoadState.Error(result.code, result.message, loadType))
                        // Keeps the server's code so observers of categoryList can tell failures
                        // apart.
                        categoryList.setValue(NetResult.Error(result.code, result.message))
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    // A null code marks an exception rather than a server response.
                    categoryList.setValue(NetResult.Error(null, e.message))
                }
            }
            job.cancel()
        }
    }

    /**
     * Sends only shopId, so the tab list depends only on the shop captured at construction.
     */
    fun fetchTabList() {
        val loadType = LoadType.Normal
        val millis = 1000L
        val loadingText = AppContextHolder.getResString(AppConstants.LOADING_TEXT)
        // The loading state only shows if the request is still running after the delay
        val job = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(millis)
                uiState.setValue(LoadState.Loading(loadType, loadingText))
            }
        }
        launchOnIO {
            try {
                // A read-only map is enough here, since nothing is added after it is built.
                val params = mapOf("shopId" to shopId)
                val servicePlayApi = ApiManager.instance.retrofit.create(MineApi::class.java)
                val result = servicePlayApi.getCommonProblem(params)
                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.setValue(LoadState.Content(result.data, loadType))
                        tabList.setValue(NetResult.Success(result.data))
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Session no longer valid: clear it and restart at the login screen
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.setValue(LoadState.Error(result.code, result.message, loadType))
                        tabList.setValue(NetResult.Error(result.code, result.message))
                    }
                }
            } catch (e: Exception) {
                // Exceptions take the same route as in the other fetches, with tabList set to an
                // Error that carries the exception message.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(LoadState.Error(null, e.message, loadType))
                    tabList.setValue(NetResult.Error(null, e.message))
                }
            }
            // Cancelling here, after any result has been dispatched, keeps a late Loading from
            // overwriting the final tab state.
            job.cancel()
        }
    }

}

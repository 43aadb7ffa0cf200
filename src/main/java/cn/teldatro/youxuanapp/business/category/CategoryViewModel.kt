/*
 * Loads a shop's category list, and for a chosen category its brand list and poster, through
 * CategoryApi, and hands the results to the screen through LiveData fields and the shared uiState.
 * Each load starts a main-thread job that would post a Loading state after one second, runs the
 * request in an IO coroutine, then cancels that job when done. loadBrandList and loadPoster share
 * requestedId, so a reply for any id other than the last one either method asked for is not
 * posted. Codes -4 and -10 log the user out and restart at the login screen, while code 450
 * changes nothing.
 */
package cn.teldatro.youxuanapp.business.category

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.business.category.api.CategoryApi
import cn.teldatro.youxuanapp.business.category.model.BrandList
import cn.teldatro.youxuanapp.business.category.model.CategoryList
import cn.teldatro.youxuanapp.business.category.model.CategoryPoster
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

import android.content.Intent

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import timber.log.Timber

import kotlinx.coroutines.delay

class CategoryViewModel : BaseViewModel() {
    /**
     * Read once when the view model is built and sent with every request, so a later change of
     * login is not picked up by this instance.
     */
    private val shopId = UserSession.getInstance().loginBean?.shopId.orEmpty()
    /**
     * Wraps the reply in NetResult so observers also learn of failures. It is always set on the
     * main thread.
     */
    val categoryListLiveData = MutableLiveData<NetResult<CategoryList?>>()

    /**
     * Receives only successful replies for the current id. Failures leave the last value in place.
     */
    val brandListLiveData = MutableLiveData<BrandList>()

    /**
     * The category asked for last: a brand list or poster that answers for another one comes after
     * the user moved on and is dropped.
     */
    @Volatile
    private var requestedId = ""

    /**
     * Fetches the brands of category id, keeping the reply only while id is still the latest one
     * asked for.
     */
    fun loadBrandList(id: String) {
        requestedId = id
        val result = brandListLiveData
        val type = LoadType.Background
        val loadingMessage = AppContextHolder.instance.getResString(AppConstants.loadingMessageRes)
        // The Loading state is only ever posted for LoadType.Normal, one second after the start.
        // With type Background this job returns at once, so nothing is shown.
        val delayJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMessage)
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(CategoryApi::class.java)
                val params = mapOf("id" to id, "shopId" to shopId)
                var res = api.getBrandList(params)
                if (res.isSuccess) {
                    // postValue is used because this runs on the IO thread. For example, after
                    // loadBrandList("1") and then loadBrandList("2"), a late reply for "1" fails
                    // the check against "2" and is dropped.
                    if (id == requestedId) result?.postValue(res.data)
                    // The Content state is posted even when the brand list itself was dropped by
                    // the check above.
                    launchOnUI { uiState.value = LoadState.Content(res.data, type) }
                } else {
                    when (res.code) {
                        -4, -10 -> {
                            // Login is no longer valid: clear it and restart at the login screen
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            val intent = ARouter.getInstance().build("/mine/loginActivity")
                            // Completion looks up the route and fills in the postcard's
                            // destination class, which the Intent below needs.
                            LogisticsCenter.completion(intent)
                            val i =
                                Intent(AppContextHolder.instance.context, intent.getDestination())
                            // NEW_TASK is required to start an Activity from a non-Activity
                            // context, and CLEAR_TASK keeps any old task from showing under the
                            // login screen.
                            i.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            ApiManager.instance.cancelAll()
                            AppContextHolder.instance.context.startActivity(i)
                        }

                        // No state change and no toast, so uiState keeps its previous value and
                        // brandListLiveData is not updated.
                        450 -> {
                        }

                        else -> {
                            launchOnUI {
                                uiState.value = LoadState.Error(res.code, res.message, type)
                                // Toasts appear only for Normal loads, so Background loads fail
                                // without a message.
                                if (type != LoadType.Normal) return@launchOnUI
                                val message = res.message
                                if (message != null) {
                                    ToastHelper.show(message)
                                } else {
                                    ToastHelper.showDefaultError()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    if (type != LoadType.Normal) return@launchOnUI
                    ToastHelper.showDefaultError()
                }
            }
            // This runs after both the success path and the catch, so a reply that arrives within
            // one second cancels the delay and Loading never appears.
            delayJob.cancel()
        }
    }

    /**
     * Property initializers and init blocks run in textual order. This block must stay below
     * shopId and categoryListLiveData, or loadCategoryList would read them before they are set.
     */
    init {
        loadCategoryList()
    }

    /**
     * Fetches the shop's category list. Every outcome except codes -4, -10 and 450 ends in a
     * NetResult posted to categoryListLiveData.
     */
    fun loadCategoryList() {
        val result = categoryListLiveData
        val type = LoadType.Background
        val loadingMessage = AppContextHolder.instance.getResString(AppConstants.loadingMessageRes)
        val delayJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMessage)
        }
        launchOnIO {
            var netResult: NetResult<CategoryList?>?
            try {
                val api = ApiManager.instance.retrofit.create(CategoryApi::class.java)
                val params = mapOf("shopId" to shopId)
                var res = api.getCategoryList(params)
                if (res.isSuccess) {
                    // The value is set inside a main-thread launch, where a plain value assignment
                    // is allowed.
                    launchOnUI {
                        uiState.value = LoadState.Content(res.data, type)
                        netResult = if (res.isSuccess) {
                            NetResult.Success(res.data)
                        } else {
                            NetResult.Error(res.code, res.message)
                        }
                        result?.value = netResult
                    }
                } else {
                    when (res.code) {
                        -4, -10 -> {
                            // Login is no longer valid: clear it and restart at the login screen
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            val intent = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(intent)
                            val i =
                                Intent(AppContextHolder.instance.context, intent.getDestination())
                            i.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            ApiManager.instance.cancelAll()
                            AppContextHolder.instance.context.startActivity(i)
                        }

                        // Nothing is pushed here, so observers of categoryListLiveData get no
                        // result for this request.
                        450 -> {}
                        else -> {
                            launchOnUI {
                                uiState.value = LoadState.Error(res.code, res.message, type)
                                // Server failures keep their code. The catch below sends a null
                                // code with the exception's message.
                                netResult = NetResult.Error(res.code, res.message)
                                result?.value = netResult
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    netResult = NetResult.Error(null, e.message)
                    result?.value = netResult
                }
            }
            delayJob.cancel()
        }
    }

    /**
     * Nullable, so a successful reply whose data is null clears the poster shown.
     */
    val posterLiveData = MutableLiveData<CategoryPoster?>()

    fun loadPoster(id: String) {
        // This overwrites the same requestedId as loadBrandList. After loadBrandList("7") and then
        // loadPoster("9"), the brand reply for "7" is dropped.
        requestedId = id
        val result = posterLiveData
        val type = LoadType.Background
        val loadingMessage = AppContextHolder.instance.getResString(AppConstants.loadingMessageRes)
        val delayJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMessage)
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(CategoryApi::class.java)
                val params = mapOf("id" to id, "shopId" to shopId)
                var res = api.getCategoryPoster(params)
                if (res.isSuccess) {
                    // The same stale-reply check as for brands, so only the poster for the latest
                    // id is posted.
                    if (id == requestedId) result?.postValue(res.data)
                    launchOnUI { uiState.value = LoadState.Content(res.data, type) }
                } else {
                    when (res.code) {
                        -4, -10 -> {
                            // Login is no longer valid: clear it and restart at the login screen
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            val intent = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(intent)
                            val i =
                                Intent(AppContextHolder.instance.context, intent.getDestination())
                            i.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            ApiManager.instance.cancelAll()
                            AppContextHolder.instance.context.startActivity(i)
                        }

                        450 -> {
                        }

                        else -> {
                            launchOnUI {
                                uiState.value = LoadState.Error(res.code, res.message, type)
                                if (type != LoadType.Normal) return@launchOnUI
                                val message = res.message
                                if (message != null) {
                                    ToastHelper.show(message)
                                } else {
                                    ToastHelper.showDefaultError()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    if (type != LoadType.Normal) return@launchOnUI
                    ToastHelper.showDefaultError()
                }
            }
            delayJob.cancel()
        }
    }
}

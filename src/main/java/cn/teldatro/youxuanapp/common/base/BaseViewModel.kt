/*
 * Holds one LiveData of load state that screens observe, along with an error flag and a message
 * derived from it, title bar data, click listeners for binding and a shop-disable signal. The
 * loading helpers write that state on the main thread, and hop there through viewModelScope when
 * called from another thread. loadShop runs the last-browsed-shop request on the IO dispatcher and
 * posts Content or Error back to the main thread. On success it updates the session shop id; for
 * codes -4 and -10 it logs the user out and restarts at the login screen. The many launch
 * functions are extra names for the two coroutine helpers.
 */
package cn.teldatro.youxuanapp.common.base

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.arch.core.util.Function
import androidx.databinding.ObservableField
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.ShopDisableBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import retrofit2.HttpException
import timber.log.Timber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    // UI state
    val uiState = MutableLiveData<ViewStatus<Any?>>()

    /**
     * Alias of uiState, the same object, so observers of any alias see the same updates.
     */
    val loadState get() = uiState

    val viewStatus get() = uiState

    val titleBar = MutableLiveData<TitleBarBean>()

    val titleBarData: MutableLiveData<TitleBarBean> get() = titleBar

    val leftClick = ObservableField<View.OnClickListener>()

    val rightClick = ObservableField<View.OnClickListener>()

    /**
     * Recomputed on each uiState change, and true only while the state is an Error.
     */
    val isError: LiveData<Boolean> = Transformations.map(uiState, IsErrorMapper)

    val message: LiveData<String?> = Transformations.map(uiState, MessageMapper)

    val shopDisable = MutableLiveData<ShopDisableBean>()

    private object MessageMapper: Function<ViewStatus<Any?>, String?>{
        override fun apply(input: ViewStatus<Any?>): String? {
            return input.getStr()
        }
    }

    private object IsErrorMapper: Function<ViewStatus<Any?>, Boolean> {
        override fun apply(input: ViewStatus<Any?>): Boolean {
            return input is ViewStatus.Error
        }
    }


    /**
     * 显示 loading 状态
     */
    fun showLoading() {
        // LiveData.value may only be set on the main thread, so calls from other threads go
        // through launchOnUI, and the change then lands asynchronously.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uiState.value = ViewStatus.Loading()
        } else {
            launchOnUI {
                uiState.value = ViewStatus.Loading()
            }
        }
    }

    /**
     * 取消 loading 状态
     */
    fun dismissLoading() {
        // Content(null) marks loading as ended with no payload, under the same main-thread rule as
        // showLoading.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uiState.value = ViewStatus.Content(null)
        } else {
            launchOnUI {
                uiState.value = ViewStatus.Content(null)
            }
        }
    }

    /**
     * Tracks the running loadShop request so that overlapping calls are dropped.
     */
    private var loadingJob: Job? = null

    fun loadShop() {
        // A second call while a request is in flight returns at once; once the job completes, a
        // new call starts a fresh request.
        if (loadingJob?.isActive == true) return
        // Background mode skips the error toasts below, which only fire in Normal mode.
        val loadingMode = LoadingMode.Background
        val loadingText = AppContextHolder.getResString(AppConstants.LOADING_TEXT_RES)
        // shows the loading state; cancelled once the request has finished
        val showLoadingJob = launchOnUI {
            uiState.value = ViewStatus.Loading(loadingText, loadingMode)
        }

        loadingJob = launchOnIO {
            //发起网络请求
            val res = try {
                // Retrofit.create builds a new WgApi proxy on every call.
                val api = ApiManager.instance.retrofit.create(WgApi::class.java)
                // The shop id is null when the session has no login bean, and it is still sent as
                // a null map value.
                val lastBrowseShop = api.getLastBrowseShop(
                    mapOf(
                        "shopId" to UserSession.instance.loginBean?.shopId
                    )
                )
                if (lastBrowseShop.isSuccess) {
                    // State and session updates run on the main thread, and the Success result
                    // returned below does not wait for them.
                    launchOnUI {
                        uiState.value = ViewStatus.Content(lastBrowseShop.data,loadingMode)
                        lastBrowseShop.data?.let {
                            // Replaces the session shop id with the one the server returns as last
                            // browsed.
                            UserSession.instance.loginBean?.shopId = it.shopVo.shopId
                            shopDisable.postValue(ShopDisableBean(it.shopVo.shopStatus,false,it.shopVo.shopName))
                        }
                    }
                    NetResult.Success(lastBrowseShop)
                } else {
                    // -4 and -10 end the session and 450 gets no handling, but every branch still
                    // yields an Error result.
                    when (lastBrowseShop.code) {
                        -4, -10 -> {
                            UserSession.instance.logout()
                            ActivityStack.instance.finishAll()
                            val loginPostCard = ARouter.getInstance().build("/mine/loginActivity")
                            // completion resolves the route path to its activity class, which the
                            // explicit Intent needs as its destination.
                            LogisticsCenter.completion(loginPostCard)
                            val i = Intent(AppContextHolder.context, loginPostCard.destination)
                            // The activity is started from the application context, so NEW_TASK is
                            // required; CLEAR_TASK drops any remaining activities.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // Pending requests are cancelled before the login screen opens.
                            ApiManager.instance.cancelAll()
                            AppContextHolder.context.startActivity(i)
                        }
                        450 -> {

                        }
                        else -> {
                            launchOnUI {
                                uiState.value = ViewStatus.Error(
                                    lastBrowseShop.code,
                                    lastBrowseShop.message,
                                    loadingMode
                                )
                                // Never true here because loadingMode is Background, so this
                                // request shows no toast.
                                if (loadingMode == LoadingMode.Normal) {
                                    lastBrowseShop.message?.let {
                                        ToastHelper.showShort(it)
                                    } ?: run {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                            }
                        }
                    }
                    NetResult.Error(lastBrowseShop.code, lastBrowseShop.message)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine instead of being
                // reported as an error state.
                throw e
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = ViewStatus.Error(null, e.message, loadingMode)
                    if (loadingMode == LoadingMode.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                // HTTP errors keep their status code; other failures, such as IO errors, carry
                // only the message.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }

            when (res) {
                is NetResult.Success -> {
                    res.data?.data
                }
                is NetResult.Error -> {
                    res.code
                    res.message
                }
            }
            // Cancels the coroutine that sets the Loading state if it has not run yet; if it
            // already ran, this has no effect.
            showLoadingJob.cancel()
        }
    }

    /**
     * 处理后台任务
     */
    fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO){
        // Runs on Dispatchers.IO under viewModelScope, so the job is cancelled when the ViewModel
        // is cleared; LiveData must not be set directly from here.
        block()
    }

    /**
     * UI 界面之上，执行任务
     *
     * @param block 代码块
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        // viewModelScope uses Dispatchers.Main.immediate, so a call made on the main thread starts
        // the block without waiting for a new dispatch.
        block()
    }


    /**
     * This alias and the five after it all forward to launchOnUI.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    fun launchUi(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    fun launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    fun launchLoading(block: suspend CoroutineScope.() -> Unit): Job = launchOnUI(block)

    /**
     * This alias and the two after it forward to launchOnIO.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = launchOnIO(block)

    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = launchOnIO(block)

    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launchOnIO(block)

    fun showLoading(message: String?) = showLoading(LoadType.Normal, message)

    fun showLoading(loadType: LoadType, message: String?) {
        // Sets the value directly, so this overload must be called on the main thread, unlike the
        // showLoading that takes no arguments.
        uiState.value = ViewStatus.Loading(loadType, message)
    }

    /**
     * A separate job cancelled in onCleared; coroutines from the launch helpers belong to
     * viewModelScope, which is cancelled when the ViewModel is cleared.
     */
    private val viewModelJob = SupervisorJob()

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}

/**
 * Both extensions only set the field, which notifies bound views through data binding.
 */
fun <T> ObservableField<T>.observeClick(listener: T) = set(listener)

fun <T> ObservableField<T>.setClickListener(clickListener: T) = set(clickListener)

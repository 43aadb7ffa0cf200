/*
 * Handles logging in for the login screen. Account/password login and code login each send a
 * request through the Retrofit instance from ApiManager, report progress and outcome as LoadState
 * values on the inherited uiState, and publish the LoginBean on loginResult when the server
 * accepts. All three request methods share one flow: start a Loading job delayed by one second,
 * run the request inside launchRequest, branch on the server code, and cancel the loading job at
 * the end. On success the bean is stored in UserSession before bindRegistrationId is called, so
 * the push-id request runs after the session holds the login. Codes -4 and -10 from any of the
 * three calls clear the session and restart at the login activity.
 */
package cn.teldatro.youxuanapp.business.login.viewmodel

import android.content.Intent
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.business.login.LoginApi
import cn.teldatro.youxuanapp.business.message.MessageApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult as ApiResult
import cn.teldatro.youxuanapp.common.net.model.LoginBean
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

/**
 * @desc 登录viewmodel
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Holds a click listener for data binding; clickListener returns this same instance.
     */
    val clickEvent = ObservableField<View.OnClickListener>()

    /**
     * Only this class may replace the LiveData object; loading returns this same object.
     */
    var loadingState = MutableLiveData<Boolean>()
        private set

    /**
     * Starts as false, so a bound submit control reads disabled until true is posted; remind
     * returns this same object.
     */
    var submitEnabled = MutableLiveData<Boolean>(false)
        private set

    // 登录结果
    val loginResult = MutableLiveData<LoginBean>()

    /**
     * Each of these getters returns its backing object itself, so posting through either name
     * reaches the same observers.
     */
    val loading get() = loadingState

    val clickListener get() = clickEvent

    val remind get() = submitEnabled

    /**
     * 账号密码登录
     */
    fun loginByAccount(account: String, pass: String) {
        // Type is fixed to Normal, so both checks of type below let execution continue: the
        // delayed Loading is posted and error toasts are shown.
        val type = LoadType.Normal
        // The message is read once from resources before any coroutine starts, then reused when
        // Loading is posted.
        val loadingMsg = AppContextHolder.getString(AppConstants.loadingMessageRes)
        // 请求超过1秒才展示加载状态
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            // If the reply arrives within one second, loadingJob.cancel() at the end stops this
            // delay and Loading is never posted. For example, a 300 ms reply shows only Content,
            // while a 2 s reply shows Loading at 1 s and then Content.
            delay(1000)
            uiState.postValue(LoadState.Loading(type, loadingMsg))
        }
        launchRequest {
            val apiResult = try {
                val apiManager = ApiManager.instance
                val map = mapOf<String, String>("password" to pass, "account" to account)
                // The LoginApi proxy is created from the shared Retrofit instance on every call;
                // any exception thrown by the request lands in the catch below.
                val result = apiManager.retrofit.create(LoginApi::class.java).loginByAccount(map)

                // isSuccess is the server's verdict in the response body, so a reply can arrive
                // without an exception and still take the else branch with its own code.
                if (result.isSuccess) {
                    // This is posted even when data is null, so observers of loginResult must
                    // handle a null bean.
                    loginResult.postValue(result.data)
                    launchOnUI {
                        uiState.postValue(LoadState.Content(result.data, type))
                        // Only a non-null bean is stored, and the session holds it before
                        // bindRegistrationId is called on the next step.
                        result.data?.let {
                            UserSession.instance.loginBean = it
                            // 绑定推送id
                            bindRegistrationId()
                        }
                    }
                    // The whole response is wrapped, which is why the Success branch of the when
                    // reads the payload as data?.data.
                    ApiResult.Success(result)
                } else {
                    // Both codes mean the login must be redone. The session is cleared, every
                    // activity is finished, requests are cancelled and the login activity is
                    // started; no Error state or toast is posted for them.
                    if (result.code == -4 || result.code == -10) {
                        // 需要重新登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val toPath = "/mine/loginActivity"
                        val postcard = ARouter.getInstance().build(toPath)
                        // Completion resolves the route path to its destination class, which the
                        // Intent below needs; build alone only records the path.
                        LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.context, postcard.destination).apply {
                                // NEW_TASK together with CLEAR_TASK makes the login activity the
                                // root of a new, empty task, so Back cannot return to screens of
                                // the old session.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        // 取消所有请求
                        ApiManager.instance.cancelAll()
                        // The login screen starts only after the session is cleared and requests
                        // are cancelled.
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code == 450) {
                        // 450 不做处理
                    } else {
                        launchOnUI {
                            // The Error state carries the server code, whereas thrown failures
                            // post a null code, so observers can tell the two apart.
                            uiState.postValue(LoadState.Error(result.code, result.message, type))
                            // 展示吐丝
                            if (type != LoadType.Normal) return@launchOnUI
                            // The server message is toasted when present; a null message falls
                            // back to the generic network-error toast.
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: kotlin.run {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                    // This is returned for every non-success code, including -4, -10 and 450,
                    // after the branch above has done its UI work. For 450 nothing is posted, so
                    // uiState keeps its last value.
                    ApiResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                // Every thrown failure, HTTP errors included, is logged under one tag before it is
                // reported.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    // The code is null here even for an HTTP error; the status only goes into the
                    // returned ApiResult.
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    // 展示吐丝
                    if (type != LoadType.Normal) return@launchOnUI
                    // Unlike the server-error branch, this toast ignores e.message and shows the
                    // generic network error.
                    ToastHelper.showNetworkError()
                }
                // An HttpException carries the HTTP status, so a 500 reply gives Error(500,
                // message); any other exception, such as a timeout, gives Error(null, message).
                if (e is HttpException) {
                    ApiResult.Error(e.code(), e.message)
                } else {
                    ApiResult.Error(null, e.message)
                }
            }
            when (apiResult) {
                is ApiResult.Success -> apiResult.data?.data
                is ApiResult.Error -> {
                    apiResult.code
                    apiResult.message
                }
            }
            // This line is reached on every path, since both try and catch produce a value. It
            // stops a pending Loading post but does not undo a Loading already shown.
            loadingJob.cancel()
        }
    }

    /**
     * code登录
     */
    fun loginByWechat(code: String) {
        val type = LoadType.Normal
        val loadingMsg = AppContextHolder.getString(AppConstants.loadingMessageRes)
        // 请求超过1秒才展示加载状态
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.postValue(LoadState.Loading(type, loadingMsg))
        }
        launchRequest {
            val apiResult = try {
                val apiManager = ApiManager.instance
                // Only the appId and the caller's code are sent. Response handling from here on
                // matches loginByAccount, including the re-login codes.
                val map = mapOf<String, String>(
                    "appId" to "YOUR_APP_ID",
                    "code" to code
                )
                // The code login sends appId and code; the app secret stays on the server, which
                // trades the code with WeChat.
                val result = apiManager.retrofit.create(LoginApi::class.java).loginByUuid(map)

                if (result.isSuccess) {
                    // The success path is the same as for account login: the bean is published,
                    // stored in UserSession, and then the push id is bound.
                    loginResult.postValue(result.data)
                    launchOnUI {
                        uiState.postValue(LoadState.Content(result.data, type))
                        result.data?.let {
                            UserSession.instance.loginBean = it
                            // 绑定推送id
                            bindRegistrationId()
                        }
                    }
                    ApiResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // 需要重新登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val toPath = "/mine/loginActivity"
                        val postcard = ARouter.getInstance().build(toPath)
                        LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.context, postcard.destination).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        // 取消所有请求
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code == 450) {
                        // 450 不做处理
                    } else {
                        launchOnUI {
                            uiState.postValue(LoadState.Error(result.code, result.message, type))
                            // 展示吐丝
                            if (type != LoadType.Normal) return@launchOnUI
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: kotlin.run {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                    ApiResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    // 展示吐丝
                    if (type != LoadType.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
                if (e is HttpException) {
                    ApiResult.Error(e.code(), e.message)
                } else {
                    ApiResult.Error(null, e.message)
                }
            }
            when (apiResult) {
                is ApiResult.Success -> apiResult.data?.data
                is ApiResult.Error -> {
                    apiResult.code
                    apiResult.message
                }
            }
            // As in account login, the loading job is cancelled only after the response has been
            // handled.
            loadingJob.cancel()
        }
    }

    // 绑定推送id
    fun bindRegistrationId() {
        // If no id was saved, the default empty string is used, and the ?: also turns a null
        // return into an empty string, so the request always carries a string.
        val registrationId = AppContextHolder.getPrefString("registrationId", "") ?: ""
        val type = LoadType.Normal
        val loadingMsg = AppContextHolder.getString(AppConstants.loadingMessageRes)
        // 请求超过1秒才展示加载状态
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            // This call has its own delayed Loading, so a binding slower than one second shows
            // Loading again after the login's Content.
            uiState.postValue(LoadState.Loading(type, loadingMsg))
        }
        launchRequest {
            val apiResult = try {
                val apiManager = ApiManager.instance
                val map = mapOf<String, String>(
                    "registrationId" to registrationId
                )
                // When called from a login success path, this request runs after
                // UserSession.loginBean has been set.
                val result = apiManager.retrofit.create(MessageApi::class.java).activateRegistration(map)

                // Success here does not post to loginResult; it only posts Content with the
                // binding reply, which replaces the login's Content in uiState.
                if (result.isSuccess) {
                    launchOnUI {
                        uiState.postValue(LoadState.Content(result.data, type))
                    }
                    ApiResult.Success(result)
                } else {
                    // A re-login code from the binding request also logs the user out and restarts
                    // at the login screen, even right after a successful login.
                    if (result.code == -4 || result.code == -10) {
                        // 需要重新登录
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val toPath = "/mine/loginActivity"
                        val postcard = ARouter.getInstance().build(toPath)
                        LogisticsCenter.completion(postcard)
                        val intent =
                            Intent(AppContextHolder.context, postcard.destination).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        // 取消所有请求
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code == 450) {
                        // 450 不做处理
                    } else {
                        launchOnUI {
                            uiState.postValue(LoadState.Error(result.code, result.message, type))
                            // 展示吐丝
                            if (type != LoadType.Normal) return@launchOnUI
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: kotlin.run {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                    ApiResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    // 展示吐丝
                    if (type != LoadType.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
                if (e is HttpException) {
                    ApiResult.Error(e.code(), e.message)
                } else {
                    ApiResult.Error(null, e.message)
                }
            }
            when (apiResult) {
                is ApiResult.Success -> apiResult.data?.data
                is ApiResult.Error -> {
                    apiResult.code
                    apiResult.message
                }
            }
            // This cancels only this call's own loading job; the login's job is separate and is
            // cancelled by its own request.
            loadingJob.cancel()
        }
    }

}

/*
 * Backs the settings screen with two network actions, logout and version check, each reporting
 * progress through the inherited loadState and its result through a LiveData field. Both follow
 * one flow: a UI job waits one second before publishing Loading, and an IO job makes the Retrofit
 * call and then cancels that waiting job, so fast replies never show Loading. Replies split into
 * success, the -4/-10 branch that resets the app to the login screen, silent code 450, and other
 * failures that publish Fail and toast. Thrown exceptions are logged and published as Fail with a
 * null code.
 */
package cn.teldatro.youxuanapp.business.setting

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.business.setting.auth.LogoutApi
import cn.teldatro.youxuanapp.business.splash.SplashApi
import cn.teldatro.youxuanapp.business.splash.UpdateBean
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
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class SettingViewModel : BaseViewModel() {
    /**
     * Starts as false and only loginOut switches it to true; nothing here resets it, so an
     * observer keeps seeing true for the rest of this ViewModel's life.
     */
    private val logoutSuccess = MutableLiveData(false)
    /**
     * Holds no value until checkUpdate gets a successful reply.
     */
    private val updateBean = MutableLiveData<UpdateBean>()
    /**
     * Returns the mutable object itself, so the screen can both observe it and write to it.
     */
    fun getLogoutSuccess(): MutableLiveData<Boolean> {
        return logoutSuccess
    }

    fun getUpdateBean(): MutableLiveData<UpdateBean> {
        return updateBean
    }

    /**
     * Sends the current user's id to the logout endpoint; unlike checkUpdate, its loading and IO
     * jobs are started from inside a viewModelScope coroutine.
     */
    fun loginOut() {
        viewModelScope.launch {
            // Always Normal here, so every later check against Normal lets the loading delay and
            // the failure toasts run.
            val loadType = LoadType.Normal
            val loadingMessage = AppContextHolder.getString(AppConstants.LOADING_MESSAGE)
            // Show the loading state only if the request takes longer than a second
            val loadingJob = launchUI {
                if (loadType != LoadType.Normal) return@launchUI
                // If the request finishes within 1000 ms, the cancel() at the end of the IO job
                // stops this job during the delay and Loading is never set; a 3 s request shows
                // Loading after 1 s.
                delay(1000L)
                loadState.value = LoadState.Loading(loadType, loadingMessage)
            }
            launchIO {
                val netResult = try {
                    val result = ApiManager.getInstance().retrofit.create(LogoutApi::class.java)
                        .logout(mapOf("userId" to UserSession.instance.loginBean?.userId!!))
                    if (result.isSuccess()) {
                        launchUI {
                            loadState.value = LoadState.Success(result.data, loadType)
                            // The flag is set only when the successful reply carries no data; a
                            // success with non-null data publishes Success but leaves
                            // logoutSuccess false.
                            if (result.data == null) {
                                getLogoutSuccess().value = true
                            }
                        }
                        NetResult.Success(result)
                    } else {
                        // This branch sends no loadState update and no toast; the app is reset
                        // instead.
                        if (result.code == -4 || result.code == -10) {
                            // Session expired: clear the user and go back to the login screen
                            UserSession.instance.clear()
                            ActivityStack.instance.finishAll()
                            val postcard = ARouter.getInstance().build("/mine/loginActivity")
                            // Resolves the route to its destination class so a plain Intent can be
                            // built from it.
                            LogisticsCenter.completion(postcard)
                            val context = AppContextHolder.getContext()
                            val intent = Intent(context, postcard.destination)
                            // NEW_TASK lets the start work from a non-activity context, and
                            // CLEAR_TASK makes the login screen the only activity in its task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.getInstance().reset()
                            AppContextHolder.getContext().startActivity(intent)
                        } else if (result.code != 450) {
                            launchUI {
                                loadState.value = LoadState.Fail(result.code, result.msg, loadType)
                                if (loadType != LoadType.Normal) return@launchUI
                                val msg = result.msg
                                if (msg != null) {
                                    ToastHelper.show(msg)
                                } else {
                                    ToastHelper.showDefault()
                                }
                            }
                        }
                        NetResult.Error(result.code, result.msg)
                    }
                } catch (e: Exception) {
                    Timber.tag("WGHttp").e(e)
                    launchUI {
                        loadState.value = LoadState.Fail(null, e.message, loadType)
                        if (loadType != LoadType.Normal) return@launchUI
                        ToastHelper.showDefault()
                    }
                    // An HttpException keeps its HTTP status as the error code; any other
                    // exception carries none.
                    if (e is HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }
                }
                when (netResult) {
                    is NetResult.Success -> netResult.data?.data
                    is NetResult.Error -> {
                        netResult.code
                        netResult.message
                    }
                }
                // Runs after every branch, the catch included, so the delayed Loading job is
                // cancelled once the call ends.
                loadingJob.cancel()
            }
        }
    }

    /**
     * Asks the version endpoint for update info and posts it to updateBean; it handles replies
     * like loginOut but builds no NetResult.
     */
    fun checkUpdate() {
        val liveData = updateBean
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(AppConstants.LOADING_MESSAGE)
        // Show the loading state only if the request takes longer than a second
        val loadingJob = launchUI {
            if (loadType != LoadType.Normal) return@launchUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }
        launchIO {
            try {
                val result = ApiManager.getInstance().retrofit.create(SplashApi::class.java).checkVersion()
                if (result.isSuccess()) {
                    // postValue is used because this runs inside the IO job, while loadState
                    // writes are wrapped in launchUI.
                    liveData.postValue(result.data)
                    launchUI {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // Session expired: clear the user and go back to the login screen
                    UserSession.instance.clear()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context = AppContextHolder.getContext()
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().reset()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code != 450) {
                    launchUI {
                        loadState.value = LoadState.Fail(result.code, result.msg, loadType)
                        if (loadType != LoadType.Normal) return@launchUI
                        val msg = result.msg
                        if (msg != null) {
                            ToastHelper.show(msg)
                        } else {
                            ToastHelper.showDefault()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Fail(null, e.message, loadType)
                    if (loadType != LoadType.Normal) return@launchUI
                    ToastHelper.showDefault()
                }
            }
            // Cancels the delayed Loading job whether the call succeeded, failed or threw.
            loadingJob.cancel()
        }
    }
}

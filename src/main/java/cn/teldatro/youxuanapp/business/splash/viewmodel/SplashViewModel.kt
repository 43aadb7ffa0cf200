/*
 * Fetches the version-check result and exposes it to SplashActivity through updateLiveData.
 * checkVersion starts an optional delayed loading job on the main dispatcher, then makes the
 * Retrofit call on IO and maps the outcome to a NetResult. A success posts the data and a Success
 * load state. An error code either resets the session and restarts at login, is ignored, or
 * becomes an Error load state. Exceptions are logged and become an Error state. On any failure
 * nothing is posted to updateLiveData.
 */
package cn.teldatro.youxuanapp.business.splash.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.splash.SplashApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.Strings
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
import retrofit2.HttpException
import timber.log.Timber

class SplashViewModel : BaseViewModel() {

    private val updateLiveData = MutableLiveData<cn.teldatro.youxuanapp.business.splash.UpdateBean>()

    fun getUpdateLiveData() = updateLiveData

    fun checkVersion(){
        // LoadType.Background is used, so the Normal-only branches here (the delayed loading state
        // and the toasts) do not run for this call.
        val liveData = updateLiveData
        val type = LoadType.Background
        val loadingMessage = AppContextHolder.getString(Strings.loading)
        // The loading state is only shown for normal requests that take longer than a second
        val loadingJob = launchMain {
            if (type == LoadType.Normal) {
                delay(1000)
                loadState.value = LoadState.Loading(type, loadingMessage)
            }
        }
        launchIo {
            val response = try {
                val api = ApiManager.instance.retrofit.create(SplashApi::class.java)
                val result = api.checkVersion()
                if (result.isSuccess()) {
                    // postValue is required because this runs on the IO dispatcher; it hands the
                    // value to observers on the main thread.
                    liveData.postValue(result.data)
                    launchMain {
                        loadState.value = LoadState.Success(result.data, type)
                    }
                    NetResult.Success(result)
                } else {
                    // For these two codes, the session and every tracked activity are cleared
                    // before the login screen is launched into a fresh task.
                    if (result.code == -4 || result.code == -10) {
                        // Clear the session and restart at the login screen
                        UserSession.getInstance().clear()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route path to its destination class, which the
                        // Intent below needs; postcard.destination is not filled in before this.
                        LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.getContext()
                        val intent = Intent(context, postcard.destination)
                        // NEW_TASK is required when starting from a non-activity context, and
                        // CLEAR_TASK ensures login becomes the only screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.getContext().startActivity(intent)
                    } else if (result.code != 450) {
                        launchMain {
                            loadState.value = LoadState.Error(result.code, result.msg, type)
                            if (type == LoadType.Normal) {
                                val message = result.msg
                                if (message != null) {
                                    ToastHelper.show(message)
                                } else {
                                    ToastHelper.showDefaultError()
                                }
                            }
                        }
                    }
                    NetResult.Error(result.code, result.msg)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchMain {
                    loadState.value = LoadState.Error(null, e.message, type)
                    if (type == LoadType.Normal) {
                        ToastHelper.showDefaultError()
                    }
                }
                // HttpException carries the HTTP status, so it is kept as the error code; other
                // exceptions get a null code.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // Cancelling here stops a pending delayed loading state from appearing after the
            // request has already finished, whether it succeeded or failed.
            loadingJob.cancel()
        }
    }
}

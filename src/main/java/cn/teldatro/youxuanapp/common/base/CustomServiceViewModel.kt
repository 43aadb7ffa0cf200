/*
 * Fetches customer-service settings and a customer-service group id from the WgApi Retrofit
 * service and turns each reply into UI state. Both methods follow the same path. A
 * LoadingDelayCoroutine job starts on the UI side, the request runs in launchOnIO, and the reply
 * or exception becomes a NetResult. A LoadState is then posted to uiState from launchOnUI, and the
 * loading job is cancelled last. Codes -4 and -10 log the user out, close the tracked activities,
 * cancel ApiManager calls and restart at the login route, while code 450 produces no error state;
 * loadCustomService also pushes the turn-on flag into serviceId, and loadServiceId hands the group
 * id to a caller callback.
 */
package cn.teldatro.youxuanapp.common.base

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.net.model.CustomService
import cn.teldatro.youxuanapp.common.net.model.CustomServiceId
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.LoadingDelayCoroutine
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

/**
 * Declared open, so subclasses inherit both loaders together with uiState, launchOnUI and
 * launchOnIO, which are not declared here and come from the BaseViewModel side.
 */
open class CustomServiceViewModel : BaseViewModel() {
    /**
     * Receives isTurnOn from the custom-service reply on the UI coroutine; it becomes null when
     * the successful reply carries no data.
     */
    val serviceId = MutableLiveData<Boolean>()
    fun loadCustomService() {

        // In the error branches below only LoadType.Normal shows a toast, so with Background a
        // failure of this load reaches uiState alone.
        val loadType: LoadType = LoadType.Background
        val liveData: MutableLiveData<CustomService>? = null

        // The Job is kept because it is cancelled as the last step of the IO block, so it spans
        // the whole request and reply handling.
        val loadingDelay: Job = launchOnUI(
            LoadingDelayCoroutine(
                this@CustomServiceViewModel,
                loadType = loadType,
                AppContextHolder.getResString(AppConstants.customServiceStringRes),
                null
            )
        )

        launchOnIO {
            val response: NetResult<WgResult<CustomService>> = try {
                //接口调用处
                val wgApi = ApiManager.getInstance().retrofit.create(WgApi::class.java)
                // The only request parameter is shopId from the logged-in user's login bean; the
                // !! throws a NullPointerException when the bean or shopId is null, and the
                // generic catch below turns that into an error state.
                val response = wgApi.getCustomServiceInfo(
                    mapOf(
                        Pair(
                            "shopId",
                            UserSession.getInstance().getLoginBean()?.shopId!!
                        )
                    )
                )
                if (response.isSuccess) {
                    liveData?.setValue(response.data)
                    // uiState and serviceId are updated inside launchOnUI because
                    // MutableLiveData.setValue must be called on the main thread, whereas
                    // postValue works from any thread.
                    launchOnUI {
                        uiState.postValue(LoadState.Content(response.data, loadType))
                        serviceId.setValue(response.data?.isTurnOn)
                    }
                    NetResult.Success(response)
                } else {
                    // -4 / -10: clear the session and go back to the login screen
                    if (response.code == -4 || response.code == -10) {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        // LogisticsCenter.completion fills postcard.destination with the activity
                        // class for the login route, so the screen can be started with a plain
                        // Intent from the application context.
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.getContext(),
                            postcard.destination
                        )
                        // Starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK; FLAG_ACTIVITY_CLEAR_TASK leaves the login screen
                        // as the only activity in the new task.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    } else if (response.code != 450) {
                        // 450 is not reported to the UI
                        launchOnUI {
                            uiState.postValue(
                                LoadState.Error(
                                    response.code,
                                    response.message,
                                    loadType
                                )
                            )
                            response.code
                            response.message
                            // For a Normal load a server message is shown as a short toast, and a
                            // null message falls back to the generic network-error toast; other
                            // load types show no toast here.
                            when (loadType) {
                                LoadType.Normal -> {
                                    if (response.message != null) {
                                        ToastHelper.showShort(response.message)
                                    } else {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // Every non-success reply, including -4, -10 and 450, still yields
                    // NetResult.Error carrying the server code and message.
                    NetResult.Error(response.code, response.message)
                }

            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine stops, instead of being caught
                // below and reported as a network error.
                throw e
            } catch (e: Exception) {
                // Any other exception, including the NullPointerException from a missing shopId,
                // is logged under the WGHttp tag and posted as an error state with a null code.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, loadType))
                    e.message
                    when (loadType) {
                        LoadType.Normal -> ToastHelper.showNetworkError()
                        else -> {
                        }
                    }
                }
                // The error keeps `e.code()` as its code only for `HttpException`; any other exception gives
                // a null code.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            when (response) {
                is NetResult.Success -> {
                    response.data?.data
                }
                is NetResult.Error -> {
                    response.code
                    response.message
                }
            }
            // Reached after both the success and error paths, so the loading job ends only once
            // the reply has been mapped and the UI updates have been queued.
            loadingDelay.cancel()
        }
    }


    /**
     * The flags pick one of four config keys. For a shop, isVipShop chooses between noGeneralShop
     * and generalShop; for a non-shop, enableService chooses the turnOn or noTurnOn key, and
     * isVipShop is ignored. For example, isShop=false with enableService=true gives turnOn.
     */
    fun loadServiceId(
        isShop: Boolean,
        isVipShop: Boolean,
        enableService: Boolean,
        idCallback: (String) -> Unit

    ) {

        // Normal load type, so unlike loadCustomService an error here also shows a toast besides
        // being posted to uiState.
        val loadType: LoadType = LoadType.Normal
        val liveData: MutableLiveData<CustomServiceId>? = null

        val loadingDelay: Job = launchOnUI(
            LoadingDelayCoroutine(
                this@CustomServiceViewModel,
                loadType = loadType,
                AppContextHolder.getResString(AppConstants.customServiceStringRes),
                null
            )
        )

        launchOnIO {
            val response: NetResult<WgResult<CustomServiceId>> = try {
                val key = when {
                    isShop -> {
                        if (isVipShop) {
                            "noGeneralShop"
                        } else {
                            "generalShop"
                        }
                    }
                    else -> {
                        if (enableService) {
                            "turnOn"
                        } else {
                            "noTurnOn  "
                        }
                    }
                }
                //接口调用处
                val wgApi = ApiManager.getInstance().retrofit.create(WgApi::class.java)
                val response = wgApi.getAppConfig(key)
                if (response.isSuccess) {
                    liveData?.setValue(response.data)
                    launchOnUI {
                        uiState.postValue(LoadState.Content(response.data, loadType))
                        // idCallback runs on the UI coroutine and only when the reply has a
                        // non-null serviceGroupId, so a successful reply without it never calls
                        // back.
                        response.data?.serviceGroupId?.let { idCallback.invoke(it) }
                    }
                    NetResult.Success(response)
                } else {
                    // -4 / -10: clear the session and go back to the login screen
                    if (response.code == -4 || response.code == -10) {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.getContext(),
                            postcard.destination
                        )
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    } else if (response.code != 450) {
                        // 450 is not reported to the UI
                        launchOnUI {
                            // Same error handling as in loadCustomService, except that here the
                            // Normal branch below does show the server message or the
                            // network-error toast.
                            uiState.postValue(
                                LoadState.Error(
                                    response.code,
                                    response.message,
                                    loadType
                                )
                            )
                            response.code
                            response.message
                            when (loadType) {
                                LoadType.Normal -> {
                                    if (response.message != null) {
                                        ToastHelper.showShort(response.message)
                                    } else {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    NetResult.Error(response.code, response.message)
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, loadType))
                    e.message
                    when (loadType) {
                        // With the Normal load type every thrown exception produces the generic
                        // network-error toast, whatever its message.
                        LoadType.Normal -> ToastHelper.showNetworkError()
                        else -> {
                        }
                    }
                }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            when (response) {
                is NetResult.Success -> {
                    response.data?.data
                }
                is NetResult.Error -> {
                    response.code
                    response.message
                }
            }
            // As in loadCustomService, the loading job is cancelled only after the reply has been
            // mapped to a NetResult.
            loadingDelay.cancel()
        }
    }


}

/*
 * Loads a paged list of equity entries and submits equity donations, passing each outcome to the
 * screen through LiveData and the inherited uiState. Both requests follow the same path: a UI job
 * that shows a loading state only after one second, an IO job that calls MineApi through
 * ApiManager's Retrofit instance, then a branch on the result code. Codes -4 and -10 log the user
 * out, finish every activity and open the login route, while code 450 updates neither uiState nor
 * the LiveData. The delayed loading job is cancelled once the IO job ends, so a reply within one
 * second never shows the loader.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityDonateBean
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

class EquityCenterViewModel : BaseViewModel() {

    /**
     * Holds list results for the screen, either a Success wrapping the page data or an Error with
     * code and message; logout and code 450 replies leave it unchanged.
     */
    val equityCenterLiveData = MutableLiveData<NetResult<List<EquityCenterBean>>>()
    /**
     * Receives the data of a successful donation only; failures go to uiState and a toast instead.
     */
    val donateLiveData = MutableLiveData<EquityDonateBean>()
    /**
     * Page size sent as "length" and used to turn a page number into a start offset.
     */
    val pageSize = 10

    //获取权益中心数据
    fun getEquityCenterLists(page: Int) {
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getResString(AppConstants.loadingMsgRes)
        // Waits one second before showing Loading, so short requests never flash the loader; the
        // IO job cancels this job when it finishes.
        val loadingJob = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(1000)
                uiState.value = LoadState.Loading(loadType, msg)
            }
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(MineApi::class.java)
                // Page numbers start at 1: page 3 gives startIndex (3 - 1) * 10 = 20 with length
                // 10, and page 1 gives startIndex 0.
                val map = mapOf(
                    "length" to pageSize.toString(),
                    "startIndex" to ((page - 1) * pageSize).toString()
                )
                val result = api.getEquityCenterList(map)
                when {
                    result.isSuccess -> {
                        // uiState and the LiveData are set with .value, which LiveData only allows
                        // on the main thread, so the update is moved to the UI.
                        launchOnUI {
                            uiState.value = LoadState.Content(result.data, loadType)
                            equityCenterLiveData.value = NetResult.Success(result.data)
                        }
                    }

                    result.code == -4 || result.code == -10 -> {
                        // 执行退出登录操作
                        UserSession.getInstance().logout()
                        // 关闭所有Activity并跳转到登录页面
                        ActivityStack.getInstance().finishAll()

                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // Resolves the route path into its activity class so postcard.destination
                        // can be used to build a plain Intent.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                        // NEW_TASK is needed to start an activity from a non-activity context, and
                        // CLEAR_TASK drops any activities left in the task so login starts fresh.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // 重要：在发送Intent之前取消所有请求
                        ApiManager.instance.cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }

                    // Code 450 fails this test and matches no branch, so it ends with no state
                    // change.
                    result.code != 450 -> {
                        launchOnUI {
                            uiState.value =
                                LoadState.Error(result.code, result.message, loadType)
                            equityCenterLiveData.value =
                                NetResult.Error(result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    equityCenterLiveData.value = NetResult.Error(null, e.message)
                }
            }
            // Runs after both success and failure, because exceptions are caught above.
            loadingJob.cancel()
        }
    }

    //捐赠权益
    fun donateEquity(equityId: String, quantity: Int) {
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getResString(AppConstants.loadingMsgRes)
        val loadingJob = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(1000)
                uiState.value = LoadState.Loading(loadType, msg)
            }
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(MineApi::class.java)
                // The quantity is sent as a string, like every value in the request map.
                val map = mapOf(
                    "equityId" to equityId,
                    "quantity" to quantity.toString()
                )
                val result = api.donateEquity(map)
                when {
                    result.isSuccess -> {
                        // postValue may be called off the main thread, so this update does not
                        // need to go through launchOnUI.
                        donateLiveData.postValue(result.data)
                        launchOnUI {
                            uiState.value = LoadState.Content(result.data, loadType)
                        }
                    }

                    result.code == -4 || result.code == -10 -> {
                        // 执行退出登录操作
                        UserSession.getInstance().logout()
                        // 关闭所有Activity并跳转到登录页面
                        ActivityStack.getInstance().finishAll()

                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // 重要：在发送Intent之前取消所有请求
                        ApiManager.instance.cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }

                    result.code != 450 -> {
                        launchOnUI {
                            uiState.value =
                                LoadState.Error(result.code, result.message, loadType)
                            if (loadType == LoadType.Normal) {
                                val message = result.message
                                // When the server gives no message, a generic network error toast
                                // is shown instead.
                                if (message != null) {
                                    ToastHelper.showShort(message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            loadingJob.cancel()
        }
    }
}

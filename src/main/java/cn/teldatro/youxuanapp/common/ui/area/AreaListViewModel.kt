/*
 * Fetches the areas under a parent id and publishes them through the areas LiveData and the
 * inherited loadState. loadAreas posts a Loading state from a UI coroutine, then calls getAreaList
 * on an IO coroutine. A success fills areas and posts a Success state. Codes -4 or -10 clear the
 * session and relaunch the login route in a new task. Code 450 stays silent, and any other
 * failure, including a thrown exception, posts an Error state and shows a toast.
 */
package cn.teldatro.youxuanapp.common.ui.area

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.net.model.NetResult as ApiResponse
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import retrofit2.HttpException
import timber.log.Timber

class AreaListViewModel: BaseViewModel() {

    /**
     * Written only on success, so a failed load keeps the previous value.
     */
    val areas = MutableLiveData<AreaListBean>()

    /**
     * parentId is sent as the only map entry, under the key "parentId".
     */
    fun loadAreas(parentId: Int) {
        val liveData = areas
        val loadingMode = LoadingMode.Normal
        val loadingMsg = AppContextHolder.getResString(AppConstants.loadingMsgRes)
        // The handle is kept so the IO block can cancel this job once the request ends.
        val loadingJob = launchUi {
            loadState.postValue(LoadState.Loading(loadingMsg, loadingMode))
        }
        launchIo {
            val response: ApiResponse<WgResult<AreaListBean>> = try {
                val api = ApiManager.instance.retrofit.create(ApiService::class.java)
                val result = api.getAreaList(mapOf("parentId" to parentId))
                if (result.isSuccess) {
                    // postValue may be called from the IO coroutine; observers receive the value
                    // on the main thread.
                    liveData.postValue(result.data)
                    launchUi {
                        loadState.postValue(LoadState.Success(result.data, loadingMode))
                    }
                    ApiResponse.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // Clear the session and restart at the login screen
                        UserSession.instance.clear()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route into postcard.destination, which the
                        // Intent needs as its target class.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                        // NEW_TASK allows the start from a context that is not an activity, and
                        // CLEAR_TASK drops the old task so login becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.getContext().startActivity(intent)
                    } else if (result.code != 450) {
                        launchUi {
                            loadState.postValue(LoadState.Error(result.code, result.msg, loadingMode))
                            // loadingMode is fixed to Normal above, so this check always passes.
                            if (loadingMode == LoadingMode.Normal) {
                                if (result.msg != null) {
                                    ToastHelper.show(result.msg!!)
                                } else {
                                    ToastHelper.showDefault()
                                }
                            }
                        }
                    }
                    ApiResponse.Error(result.code, result.msg)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUi {
                    loadState.postValue(LoadState.Error(null, e.message, loadingMode))
                    if (loadingMode == LoadingMode.Normal) {
                        ToastHelper.showDefault()
                    }
                }
                // An HttpException supplies its HTTP status as the code; other exceptions get a
                // null code.
                if (e is HttpException) {
                    ApiResponse.Error(e.code(), e.message)
                } else {
                    ApiResponse.Error(null, e.message)
                }
            }
            when (response) {
                is ApiResponse.Success -> response.data?.data
                is ApiResponse.Error -> {
                    response.code
                    response.message
                }
            }
            // Cancelling stops the Loading post if it has not run yet, and has no effect once it
            // has.
            loadingJob.cancel()
        }
    }

}

/*
 * Fetches a goods group's list from OnSaleApi and turns the reply into LiveData and uiState
 * updates. On success the data is posted to goodListResult and set as Content. Codes -4 and -10
 * log the user out and open the login route, and code 450 changes nothing. Any other code, or a
 * thrown exception, sets Error and shows a toast for Normal loads. The passed job is cancelled at
 * the end, whichever branch ran.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.AppContextHolder
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

suspend fun BaseViewModel.getGoodsListCoroutine(
    goodListResult: MutableLiveData<Any?>?,
    loadType: LoadType,
    job: Job,
    goodsGroupId: String
) {
    try {
        val api: OnSaleApi =
            ApiManager.getInstance().retrofit.create(OnSaleApi::class.java)
        // The !! on the loginBean fields throws when loginBean is null; the catch below turns that
        // into an Error state instead of a crash.
        val params = mapOf(
            "goodsGroupId" to goodsGroupId,
            "shopId" to UserSession.getInstance().loginBean?.shopId!!,
            "userId" to UserSession.getInstance().loginBean?.userId!!,
            "length" to 100,
            "userRank" to 2
        )
        val result = api.getReceiveCouponList(params)
        if (result.isSuccess()) {
            // postValue can be called from any thread, while the uiState write is handed to
            // launchOnUI.
            goodListResult?.postValue(result.getData())
            launchOnUI {
                uiState.value = LoadState.Content(result.getData(), loadType)
            }
        } else if (result.getCode() == -4 || result.getCode() == -10) {
            UserSession.getInstance().logout()
            ActivityStack.getInstance().finishAll()
            val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
            // completion resolves the route so that postcard.destination holds the activity class
            // for the explicit Intent.
            LogisticsCenter.completion(postcard)
            val intent = Intent(
                AppContextHolder.getContext(),
                postcard.destination
            )
            // NEW_TASK is needed because the context used here may not be an Activity; CLEAR_TASK
            // drops the existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ApiManager.getInstance().cancelAll()
            AppContextHolder.getContext().startActivity(intent)
        } else if (result.getCode() != 450) {
            launchOnUI {
                uiState.value = LoadState.Error(
                    result.getCode(),
                    result.getMessage(),
                    loadType
                )
                if (loadType == LoadType.Normal) {
                    if (result.getMessage() != null) {
                        ToastHelper.showShort(result.getMessage()!!)
                    } else {
                        ToastHelper.showNetworkError()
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
    // This runs after success, logout and error alike. For example, a reply in 300 ms cancels a
    // one-second delay coroutine before it sets Loading.
    job.cancel()
}

/*
 * Requests a share poster for a goods group and reports the outcome. It first starts a UI
 * coroutine that runs ShareDelayCoroutine, then makes the network call inside launchOnIO. On
 * success the returned string is posted to errorMessage and set as Content. Codes -4 and -10 log
 * the user out and open the login route, and 450 changes nothing. Other codes or exceptions set
 * Error with a toast. The UI job is cancelled once the IO block finishes.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

fun OnSaleViewModel.getPosterCoroutine(
    images: List<String>,
    timeTip: String,
    logoImageUrl: String,
    goodsGroupId: String,
    goodsGroupName: String
) {
    // The property is read once here, so the IO block posts to this same LiveData instance even if
    // the property is reassigned later.
    val errorMessage: MutableLiveData<String>? = this.errorMessage
    // This is fixed to Normal, so every error branch below that reaches the Normal check shows a
    // toast.
    val loadType: LoadType = LoadType.Normal
    val message = AppContextHolder.getString(AppConstants.loadingMessageRes)
    val job = launchOnUI {
        ShareDelayCoroutine(loadType, message)
    }
    launchOnIO {
        try {
            val api: OnSaleApi =
                ApiManager.getInstance().retrofit
                    .create(OnSaleApi::class.java)
            val params = mapOf(
                "images" to images,
                "timeTip" to timeTip,
                "logoImageUrl" to logoImageUrl,
                "goodsGroupId" to goodsGroupId,
                "goodsGroupName" to goodsGroupName,
                "shopId" to UserSession.getInstance().loginBean?.shopId,
                "userId" to UserSession.getInstance().loginBean?.userId
            )
            val result: WgResult<String> = api.getSharePosterGoodsGroup(params)
            if (result.isSuccess()) {
                errorMessage?.postValue(result.getData())
                launchOnUI {
                    uiState.value = LoadState.Content(result.getData(), loadType)
                }
            } else if (result.getCode() == -4 || result.getCode() == -10) {
                UserSession.getInstance().logout()
                ActivityStack.getInstance().finishAll()

                val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                // completion must run before postcard.destination is read, since it resolves the
                // route to an activity class.
                LogisticsCenter.completion(postcard)
                val intent = Intent(
                    AppContextHolder.getContext(),
                    postcard.destination
                )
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
        // The job is cancelled after every branch, including the catch, so the UI job started
        // above does not outlive the request.
        job.cancel()
    }
}

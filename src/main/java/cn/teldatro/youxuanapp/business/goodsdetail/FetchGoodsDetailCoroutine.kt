/*
 * Fetches the room list for one goods group in the current shop through Retrofit, posts the
 * payload to an optional LiveData and passes one of three UI blocks to launchOnUI depending on the
 * outcome. Success sets uiState to Content. A business failure or an exception sets uiState to
 * Error and, only in LoadingMode.Normal, shows a toast. Codes -4 and -10 end the session and
 * restart at login, and code 450 returns an error without touching the UI. Exceptions are caught,
 * so the caller's loadingJob is cancelled on every path.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailApi
import cn.teldatro.youxuanapp.common.AppContextHolder as AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

private suspend fun <D : Any> BaseViewModel.fetchGoodsDetail(
        owner: MutableLiveData<D>?,
        loadingMode: LoadingMode,
        loadingJob: Job,
        goodsGroupId: String
) {
    val result = try {
        val api =
                ApiManager.getInstance().retrofit.create(GoodsDetailApi::class.java)
        val response = api.getGoodsRoomList(
                mapOf(
                        "goodsGroupId" to goodsGroupId.toInt(),
                        "shopId" to UserSession.getShopId().toInt()
                )
        )
        if (response.isSuccess) {
            (owner as MutableLiveData<Any?>?)?.postValue(response.data)
            launchOnUI(PostSuccessBlock(this@fetchGoodsDetail, response, loadingMode))
            NetResult.Success(response)
        } else if (response.code == -4 || response.code == -10) {
            // Session is no longer valid: clear it and restart at the login screen
            UserSession.getInstance().logout()
            ActivityStack.getInstance().finishAll()
            val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
            // completion resolves the route path to its destination class, which the Intent below
            // needs because ARouter's own navigation is not used here.
            LogisticsCenter.completion(postcard)
            val loginIntent = Intent(
                    AppUtils.getContext(),
                    postcard.destination
            )
            // NEW_TASK is required when starting from a non-activity context; with CLEAR_TASK the
            // login screen becomes the only activity in that task.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Other requests are cancelled before login starts.
            ApiManager.getInstance().cancelAll()
            AppUtils.getContext().startActivity(loginIntent)
            NetResult.Error(response.code, response.message)
        } else if (response.code == 450) {
            // Code 450 yields an error result with no uiState change and no toast.
            NetResult.Error(response.code, response.message)
        } else {
            launchOnUI(PostFailureBlock(this@fetchGoodsDetail, response, loadingMode))
            NetResult.Error(response.code, response.message)
        }
    } catch (e: Exception) {
        Timber.tag("WGHttp").e(e)
        launchOnUI(PostExceptionBlock(this@fetchGoodsDetail, e, loadingMode))
        // An HttpException keeps its HTTP status as the code; IO, parsing or number-format
        // failures get a null code.
        if (e is HttpException) {
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }

    when (result) {
        is NetResult.Success -> result.data?.data
        is NetResult.Error -> {
            result.code
            result.message
        }
    }

    // This line is reached after every branch above.
    loadingJob.cancel()
}

/**
 * 请求成功，刷新UI为成功
 */
private class PostSuccessBlock(
        private val host: BaseViewModel,
        private val result: WgResult<*>,
        private val loadingMode: LoadingMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.uiState.value = LoadState.Content(result.data, loadingMode)
    }

}

/**
 * 请求失败，刷新UI为失败
 */
private class PostFailureBlock(
        private val host: BaseViewModel,
        private val result: WgResult<*>,
        private val loadingMode: LoadingMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.uiState.value = LoadState.Error(result.code, result.message, loadingMode)
        // Background modes still get the Error state but show no toast.
        if (loadingMode != LoadingMode.Normal) return
        if (result.message != null) {
            ToastHelper.showLong(result.message)
        } else {
            ToastHelper.showNetworkError()
        }

    }

}

/**
 * 请求失败，刷新UI为失败
 */
private class PostExceptionBlock(
        private val host: BaseViewModel,
        private val exception: Exception,
        private val loadingMode: LoadingMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The code is null because no server response exists for an exception.
        host.uiState.value = LoadState.Error(null, exception.message, loadingMode)
        if (loadingMode != LoadingMode.Normal) return
        ToastHelper.showNetworkError()
    }
}

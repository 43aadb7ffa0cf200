/*
 * Fetches the shop's user info through MineApi and reports the outcome as a LoadState on uiState
 * and as a NetResult on an optional LiveData. The top-level extension makes the call and picks a
 * branch. Each nested class is a one-shot runner that sets uiState, stores a NetResult in a holder
 * and sets it on the LiveData of a wrapping instance. The runners call setValue and are started
 * through launchOnUI.
 */
package cn.teldatro.youxuanapp.business.mine

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import kotlin.jvm.internal.Ref
import android.content.Intent
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

class UserInfoFetchCoroutine(
    private val liveData: MutableLiveData<Any?>?,
) {
    /**
     * Sets a Content state with the reply data, then records the outcome both in the holder and on
     * the LiveData.
     */
    class PostSuccessLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        /**
         * Wraps the LiveData in a new outer instance and starts with an empty holder, so a caller
         * only passes what the extension function has.
         */
        constructor(viewModel: BaseViewModel, result: WgResult<*>, loadType: LoadType, liveData: MutableLiveData<Any?>?) :
            this(viewModel, result, loadType, UserInfoFetchCoroutine(liveData), Ref.ObjectRef())

        fun run() {
            viewModel.uiState.setValue(LoadState.Content(result.data, loadType))

            // The choice follows the reply's own flag: the data becomes Success; otherwise the
            // code and message become Error.
            val tempResult = if (result.isSuccess) NetResult.Success(result.data)
            else NetResult.Error(result.code, result.message)

            resultRef.element = tempResult
            outer.liveData?.setValue(tempResult)
        }
    }

    /**
     * Handles unsuccessful replies whose code is none of -4, -10 or 450, setting Error with the
     * server code and message.
     */
    class PostFailureLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        constructor(viewModel: BaseViewModel, result: WgResult<*>, loadType: LoadType, liveData: MutableLiveData<Any?>?) :
            this(viewModel, result, loadType, UserInfoFetchCoroutine(liveData), Ref.ObjectRef())

        fun run() {
            viewModel.uiState.setValue(LoadState.Error(result.code, result.message, loadType))

            resultRef.element = NetResult.Error(result.code, result.message)
            outer.liveData?.setValue(resultRef.element)
        }
    }

    /**
     * The Error carries a null code, since no server reply exists, and the exception message.
     */
    class PostExceptionLiveDataCoroutine(
        private val viewModel: BaseViewModel,
        private val exception: Exception,
        private val loadType: LoadType,
        private val outer: UserInfoFetchCoroutine,
        private val resultRef: Ref.ObjectRef<Any?>,
    ) {
        constructor(viewModel: BaseViewModel, exception: Exception, loadType: LoadType, liveData: MutableLiveData<Any?>?) :
            this(viewModel, exception, loadType, UserInfoFetchCoroutine(liveData), Ref.ObjectRef())

        fun run() {
            viewModel.uiState.setValue(LoadState.Error(null, exception.message, loadType))

            resultRef.element = NetResult.Error(null, exception.message)
            outer.liveData?.setValue(resultRef.element)
        }
    }
}

/**
 * Runs the request in the caller's context and hands each outcome to a runner inside launchOnUI,
 * because MutableLiveData.setValue needs the main thread.
 */
suspend fun BaseViewModel.userInfoFetchCoroutine(loadType: LoadType,
                                                 liveData: MutableLiveData<Any?>?,
                                                 job: Job) {
    try {
        val httpService = ApiManager.getInstance().retrofit.create(MineApi::class.java)

        // The !! throws when no login or shop id is held, so the catch sends that to the exception
        // runner.
        val data = mapOf("shopId" to UserSession.getInstance().loginBean?.shopId!!)

        val result = httpService.getUserInfo(data)

        if (result.isSuccess) {
            launchOnUI { UserInfoFetchCoroutine.PostSuccessLiveDataCoroutine(this@userInfoFetchCoroutine, result, loadType,
                    liveData = liveData).run() }
        } else {
            when (result.code) {
                -4, -10 -> {
                    // 登录过期
                    UserSession.getInstance().logout()
                    // For an expired session, the user info and every open activity are cleared
                    // and the login route opens; nothing is posted to uiState or the LiveData.
                    ActivityStack.getInstance().finishAllActivities()
                    ARouter.getInstance().build("/mine/loginActivity").run {
                        LogisticsCenter.completion(this)
                        // cancelAll runs inside apply, so pending requests are cancelled before
                        // the login screen starts.
                        AppContextHolder.context.startActivity(Intent(AppContextHolder.context, destination).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.getInstance().cancelAll()
                        })
                    }
                }
                // Code 450 posts nothing, so uiState keeps its previous value and the LiveData
                // gets no result.
                450 -> {
                    // 空
                }

                else -> {
                    launchOnUI { UserInfoFetchCoroutine.PostFailureLiveDataCoroutine(this@userInfoFetchCoroutine, result, loadType,
                            liveData = liveData).run() }
                }
            }
        }
    } catch (e: Exception) {
        timber.log.Timber.tag("WGHttp").e(e)
        this.launchOnUI { UserInfoFetchCoroutine.PostExceptionLiveDataCoroutine(this@userInfoFetchCoroutine, e, loadType,
                liveData = liveData).run() }
    }
    // Reached after every branch, including the catch.
    job.cancel()
}

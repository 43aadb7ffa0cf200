package cn.teldatro.youxuanapp.business.mine

import android.content.Intent

import androidx.lifecycle.w

import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Job

/**
 * Fetches user info for the logged-in shop and posts the outcome to liveData. job is cancelled
 * after every path, including a caught exception.
 */
suspend fun BaseViewModel.userInfoFetchCoroutine(loadType: LoadType,
                                                 liveData: w<Any>?,
                                                 job: Job) {
    try {
        val httpService = ApiManager.getInstance().retrofit.create(MineApi::class.java)

        // If there is no login bean or no shopId, !! throws, and the catch posts that as an
        // exception.
        val data = mapOf("shopId" to UserSession.getInstance().loginBean?.shopId!!)

        val result = httpService.getUserInfo(data)

        if (result.success) {
            launchOnUI(PostSuccessLiveDataCoroutine(this, result, loadType,
                    liveData = liveData))
        } else {
            when (result.code) {
                -4, -10 -> {
                    // 登录过期
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAllActivities()
                    // The session is cleared and activities are finished before the login screen
                    // opens in a fresh task.
                    ARouter.getInstance().build("/mine/loginActivity").run {
                        // completion resolves the route so that destination holds the target
                        // class.
                        LogisticsCenter.completion(this)
                        AppContextHolder.context.startActivity(Intent(AppContextHolder.context, destination).apply {
                            // NEW_TASK lets an application context start an activity, and
                            // CLEAR_TASK only works together with it.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // This runs inside apply, so pending requests are cancelled before
                            // startActivity.
                            ApiManager.getInstance().cancelAll()
                        })
                    }
                }
                // Code 450 posts nothing, so observers get neither success nor failure.
                450 -> {
                    // 空
                }

                else -> {
                    launchOnUI(PostFailureLiveDataCoroutine(this, result, loadType,
                            liveData = liveData))
                }
            }
        }
    } catch (e: Exception) {
        o.a.a.f("WGHttp").c(e)
        this.launchOnUI(PostExceptionLiveDataCoroutine(this, e, loadType,
                liveData = liveData))
    }
    job.cancel()
}

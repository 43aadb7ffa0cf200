/*
 * Fetches one page of after-sale records for the logged-in user's shop and publishes the outcome
 * both as a LoadState on uiState and as a NetResult on afterSaleResult. getAfterSaleList runs the
 * request on an IO coroutine and sets LiveData values from UI coroutines. A separate UI job shows
 * a delayed loading state for the first page only, and it is cancelled once the request ends.
 * Error codes -10 and -4 log the user out and restart at the login screen instead of publishing an
 * error.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.business.mine.bean.AfterSaleBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay

import timber.log.Timber

class AfterSaleViewModel : BaseViewModel() {

    /**
     * 店铺code
     */
    private val shopId: String = UserSession.getInstance().loginBean?.shopId?:""

    /**
     * Each request posts Success or Error here, except for code 450 and the logout codes, which
     * post nothing.
     */
    val afterSaleResult: MutableLiveData<NetResult<AfterSaleBean>> = MutableLiveData()

    /** The name AfterSaleFragment calls. */
    fun loadAfterSaleList(afterSaleStatus: Int, keyword: String, length: Int, startIndex: Int) =
        getAfterSaleList(afterSaleStatus, keyword, length, startIndex)

    /**
     * 获取售后数据列表
     * @param afterSaleStatus 售后的状态
     * @param keyword 商品的名称
     * @param length 每页显示的数量
     * @param startIndex 当前显示的起始数量
     */
    fun getAfterSaleList(afterSaleStatus: Int, keyword: String, length: Int, startIndex: Int) {
        // An offset of 0 marks the first page (Normal); any other offset, such as 20 with a length
        // of 20, is LoadMore.
        val loadType = if (startIndex==0) LoadType.Normal else LoadType.LoadMore
        val loadingText = AppContextHolder.getResString(R.string.loading)
        // 仅首次加载时延迟显示加载状态
        val job = launchOnUI {
            // Load-more requests never show the loading indicator.
            if(loadType != LoadType.Normal) return@launchOnUI
            // If the request finishes within a second, job.cancel() below stops this coroutine
            // before Loading is shown.
            delay(1000)
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                // Every value is sent as a string, including the numeric status, page size and
                // offset.
                val param = mapOf(
                    "afterSaleStatus" to afterSaleStatus.toString(),
                    "keyword" to keyword,
                    "length" to length.toString(),
                    "shopId" to shopId,
                    "startIndex" to startIndex.toString()
                )
                val response = service.getAfterSaleList(param)
                if (response.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(response.data, loadType)
                        afterSaleResult.value = NetResult.Success(response.data)
                    }
                } else {
                    // These codes mean the session has expired: clear the session, close all
                    // activities, and start the login activity in a new task.
                    if (response.code == -10 || response.code == -4) {
                        //未登录 token过期
                        UserSession.getInstance().logout()
                        //退出登录 回到登录页面
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // Resolves the route so that postcard.destination holds the target
                        // activity class.
                        LogisticsCenter.completion(postcard)
                        val i = Intent(AppContextHolder.getContext(), postcard.destination)
                        // NEW_TASK lets the activity start from a non-activity context, and
                        // CLEAR_TASK drops any remaining back stack.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(i)
                    } else if (response.code != 450) {
                        launchOnUI {
                            uiState.value = LoadState.Error(response.code, response.message, loadType)
                            afterSaleResult.value = NetResult.Error(response.code, response.message)
                        }
                    }
                }
            } catch (throwable: Exception) {
                Timber.tag("WGHttp").e(throwable)
                launchOnUI {
                    // An exception has no response code, so null is passed.
                    uiState.value = LoadState.Error(null, throwable.message, loadType)
                    afterSaleResult.value = NetResult.Error(null, throwable.message)
                }
            }
            // Runs after success, failure or a caught exception, so the delayed loading state
            // cannot appear late.
            job.cancel()
        }
    }



}

/*
 * Holds the home screen's data as LiveData streams and loads it from HomeApi through Retrofit.
 * loadLuBanInfo fetches a layout JSON into luBanLiveData. loadNormalHomeData requests banners,
 * functional areas, lives and home details in that order, posting each result into its own
 * LiveData and reporting each outcome through the shared uiState. combinedLiveData merges the live
 * and layout streams into one result for the view. Response codes -4 and -10 from any home request
 * end the session and send the user to the login screen through changeLogin.
 */
package cn.teldatro.youxuanapp.business.home

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.home.model.ActBanner
import cn.teldatro.youxuanapp.business.home.model.HomeCustomBean
import cn.teldatro.youxuanapp.business.home.model.HomeFunctionBean
import cn.teldatro.youxuanapp.business.home.model.HomeLiveBean
import cn.teldatro.youxuanapp.business.home.model.Layout
import cn.teldatro.youxuanapp.business.home.model.LuBanAndLiveResultBean
import cn.teldatro.youxuanapp.business.home.model.LuBanBean
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import timber.log.Timber

class HomeViewModel : BaseViewModel() {

    /**
     * Only banners whose showTypeIds contain "2" are kept; this becomes null when the response
     * data or its banner list is null.
     */
    val bannerLiveData = MutableLiveData<List<ActBanner>?>()
    val functionLiveData = MutableLiveData<HomeFunctionBean?>()
    /**
     * liveLiveData and luBanLiveData are the two inputs of combinedLiveData, so writing to either
     * one feeds the merge below.
     */
    val liveLiveData = MutableLiveData<HomeLiveBean?>()
    val customLiveData = MutableLiveData<HomeCustomBean?>()
    val luBanLiveData = MutableLiveData<LuBanBean?>()

    /**
     * 合并后的结果 LiveData
     */
    val combinedLiveData: LiveData<LuBanAndLiveResultBean> = LiveDataCombiner.combine2NonNull(
        liveLiveData,luBanLiveData,
    ) { liveResult, luBanResult ->

        val resultBean = LuBanAndLiveResultBean()

        // 1. 处理直播逻辑
        val actLives = liveResult.actLives?.filter { item -> item.isLive < 2  }

        // Which layout slot is shown depends on whether a live item exists. Only items with isLive
        // below 2 count, and the first of them becomes actLive.
        var relayoutList: List<Layout>? = null
        if (actLives.isNullOrEmpty()){
            // With no live item, only banner-slot layouts qualify. For layouts [Banner A, Live B,
            // Banner C] this leaves [A, C].
            relayoutList = luBanResult.layout?.filter { item -> item.soltName == "IndexBannerSolt" }
        }else{
            resultBean.actLive = actLives.first()
            // With a live item, both slot names qualify, so the same three layouts all stay in the
            // list.
            relayoutList = luBanResult.layout?.filter { item -> item.soltName == "IndexLiveSolt" ||  item.soltName == "IndexBannerSolt" }
        }

        if (!relayoutList.isNullOrEmpty()){
            // Only the last qualifying layout is kept, wrapped in a one-element list. In the
            // example above that is C both with and without a live item, and it would be B for
            // [Banner A, Live B]. If nothing qualifies, luBanBean stays at its default.
            resultBean.luBanBean = listOf(relayoutList.last())
        }
        // 2. 沿用直播数据的 limit 标记
        resultBean.isLimit = liveResult.isLimit

        // The last expression of the lambda is the value that combinedLiveData emits.
        resultBean
    }

    /**
     * 载入鲁班信息
     */
    fun loadLuBanInfo() {
        launchOnIO {
            try {
                val network = ApiManager.getInstance().retrofit.create(HomeApi::class.java)
                // The JSON path includes ApiConfig.envName, so each environment reads its own
                // layout file.
                val bean = network.fetchLuBanLayout("https://images.example/act/json/${ApiConfig.envName}/mini-mine-store.json")
                // postValue can be called off the main thread and delivers the value to observers
                // later.
                luBanLiveData.postValue(bean)
            }catch (e: Exception) {
                // A failure is logged and reported through uiState; luBanLiveData keeps its previous value.
                Timber.tag("Even").d(e.message)
                launchOnUI {
                    // uiState is set with value rather than postValue, so the assignment runs
                    // inside launchOnUI.
                    uiState.value = ViewStatus.Error(null, e.message, LoadType.Background)
                }
            }
        }
    }

    /**
     * 加载首页数据
     */
    fun loadNormalHomeData() {
        // Each of the four requests has its own try block, so a failure in one does not skip the
        // others. They all write the same uiState, so after the coroutine ends it shows whichever
        // step wrote last.
        launchOnIO {
            val loadType = LoadType.Background
            try {
                val network = ApiManager.getInstance().retrofit.create(HomeApi::class.java)
                val shopId = UserSession.getInstance().loginBean?.shopId
                // Unlike the later blocks, a missing shopId is not replaced with an empty string
                // here. The non-null assertion throws, and the catch below logs it and reports an
                // Error state, so no banners are posted.
                val result = network.fetchBanners(mapOf("shopId" to shopId!!))
                if (result.isSuccess) {
                    launchOnUI {
                        uiState.value = ViewStatus.Content(result.data, loadType)
                        // The filtered banners are posted only on success, after Content has been
                        // set.
                        bannerLiveData.postValue(result.data?.actBannerList?.filter { item ->  item.showTypeIds.contains("2")})
                    }
                } else {
                    //错误回调
                    when(result.code){
                        -4, -10 -> {
                            // Login-expiry codes skip the uiState update and restart at the login
                            // screen.
                            changeLogin()
                        }
                        450 -> {

                        }
                        else -> {
                            launchOnUI {
                                // Any other failure code is passed on together with the server
                                // message.
                                uiState.value = ViewStatus.Error(
                                    result.code,
                                    result.message,
                                    loadType
                                )
                                if (loadType == LoadType.Normal) {
                                    result.message?.let { ToastHelper.showShort(it) }
                                            ?: ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // A thrown exception, such as a network or parsing failure, is logged and turned
                // into an Error with a null code.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = ViewStatus.Error(
                        null, e.message,
                        loadType
                    )
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }

            //2 功能区
            try {
                val network = ApiManager.getInstance().retrofit.create(HomeApi::class.java)
                // A missing shopId is sent as an empty string, so the request still goes out.
                val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
                // The fixed "isHide" and "type" filters are sent together with the shop.
                val result = network.fetchFunctionalAreas(mapOf("shopId" to shopId,"isHide" to "0", "type" to "2"))
                if (result.isSuccess) {
                    // The data is posted before Content is set, so observers of functionLiveData
                    // may see it before uiState changes.
                    functionLiveData.postValue(result.data)
                    launchOnUI {
                        uiState.value = ViewStatus.Content(result?.data, loadType)
                    }
                } else {
                    when(result.code){
                        -4, -10 -> {
                            changeLogin()
                        }
                        450 -> {

                        }
                        else -> {
                            launchOnUI {
                                uiState.value = ViewStatus.Error(result.code, result.message, loadType)
                                if (loadType == LoadType.Normal) {
                                    result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = ViewStatus.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // 3
            try {
                val network = ApiManager.getInstance().retrofit.create(HomeApi::class.java)
                val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
                // On success this updates one input of combinedLiveData.
                val result = network.fetchLives(mapOf("shopId" to shopId))
                if (result.isSuccess) {
                    liveLiveData.postValue(result.data)
                    launchOnUI {
                        uiState.value = ViewStatus.Content(result?.data, loadType)
                    }
                } else {
                    when(result.code){
                        -4, -10 -> {
                            changeLogin()
                        }
                        450 -> {

                        }
                        else -> {
                            launchOnUI {
                                uiState.value = ViewStatus.Error(result.code, result.message, loadType)
                                if (loadType == LoadType.Normal) {
                                    result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = ViewStatus.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // 4
            try {
                val network = ApiManager.getInstance().retrofit.create(HomeApi::class.java)
                val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
                // The home details go to customLiveData, which takes no part in the merge.
                val result = network.fetchHomeDetails(mapOf("shopId" to shopId))
                if (result.isSuccess) {
                    customLiveData.postValue(result.data)
                    launchOnUI {
                        uiState.value = ViewStatus.Content(result?.data, loadType)
                    }
                } else {
                    when(result.code){
                        -4, -10 -> {
                            changeLogin()
                        }
                        450 -> {

                        }
                        else -> {
                            launchOnUI {
                                uiState.value = ViewStatus.Error(result.code, result.message, loadType)
                                if (loadType == LoadType.Normal) {
                                    result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }

                }

            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = ViewStatus.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
        }
    }

    /**
     * Clears the session, closes every activity in ActivityStack, and starts the login activity as
     * a new task.
     */
    private fun changeLogin() {
        UserSession.getInstance().logout()
        ActivityStack.getInstance().finishAll()
        val postcard = ARouter.getInstance().build("/mine/loginActivity")
        // ARouter's completion resolves the route to its destination class, which the explicit
        // Intent below needs.
        LogisticsCenter.completion(postcard)
        val intent = Intent(AppContextHolder.context, postcard.destination)
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
        // leaves login as the only activity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Pending requests are cancelled before the login screen opens, so they do not finish
        // against the logged-out session.
        ApiManager.getInstance().cancelAll()
        AppContextHolder.context.startActivity(intent)
    }

}

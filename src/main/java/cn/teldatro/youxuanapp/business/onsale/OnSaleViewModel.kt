/*
 * Loads goods lists, a goods group, recommended goods and coupon data through OnSaleApi, and
 * publishes each outcome on its own LiveData as well as on the shared uiState. The three inline
 * loaders follow the same sequence. A UI coroutine waits one second and posts Loading, but only
 * for LoadType.Normal. An IO coroutine then calls the API; it posts Content and a NetResult on
 * success, sends the user to login on codes -4 and -10, stays silent on 450, and posts Error for
 * other codes or thrown exceptions. Each loader finishes by cancelling its delayed UI job, and
 * coupon fetching, poster saving and coupon receiving hand their work to separate coroutine
 * classes.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodListBean
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroupBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponListBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Results reach observers through postValue calls made inside launchOnUI blocks. The getters
 * return the MutableLiveData fields themselves rather than read-only views, so any caller holding
 * one can also write to it.
 */
class OnSaleViewModel : BaseViewModel() {
    private var message2: MutableLiveData<String> = MutableLiveData()
    private val goodListResult: MutableLiveData<NetResult<GoodListBean>> =
        MutableLiveData<NetResult<GoodListBean>>()

    private var goodsGroupResult: MutableLiveData<NetResult<GoodsGroupBean>> =
        MutableLiveData<NetResult<GoodsGroupBean>>()

    private var receiveCouponListResult: MutableLiveData<ReceiveCouponListBean> =
        MutableLiveData<ReceiveCouponListBean>()

    /**
     * Written with setValue in registerCartCountListener. LiveData.setValue throws off the main
     * thread, so that callback must arrive on the main thread.
     */
    val carCount: MutableLiveData<CarCountBean> = MutableLiveData()
    private var loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts at 1. loadGoodList reads its value as the sortField it sends and compares it again
     * when the reply comes back, so changing it while a request is in flight drops that reply's
     * success result.
     */
    private var currentPage = MutableLiveData(1)
    /**
     * Page length that loadGoodList uses to turn a count of already loaded items into the next
     * page number.
     */
    private val pageSize = 10
    internal var errorMessage = MutableLiveData<String>()
    /**
     * Receives the results of fetchRecommendGoods and of loadGoodsInfo, which delegates to it.
     */
    private val goodsInfoResult = MutableLiveData<NetResult<GoodsInfoBean>>()

    /**
     * 加载推荐商品
     */
    fun fetchRecommendGoods() {
        val liveData = goodsInfoResult
        // LoadMore is not Normal, so the UI job below ends at once without posting Loading. Its
        // later cancel has nothing left to stop.
        val type = LoadType.LoadMore
        val loadingMessage = AppContextHolder.getResString(AppConstants.loadingResId)
        val job =
            launchOnUI {
                // 仅Normal加载时，延迟一段时间后再显示加载提示
                if (type == LoadType.Normal) {
                    delay(1000L)
                    uiState.postValue(
                        LoadState.Loading(
                            loadType = type,
                            message = loadingMessage
                        )
                    )
                }
            }
        launchOnIO {
            try {
                val createApiService: OnSaleApi =
                    ApiManager.instance.retrofit.create(OnSaleApi::class.java)
                // shopId falls back to an empty string when no login bean is present. time is the
                // current epoch milliseconds, and page is read from the public page field at the
                // moment the request runs.
                val data: HashMap<String, String?> = hashMapOf(
                    "shopId" to (UserSession.getInstance().getLoginBean()?.shopId ?: ""),
                    "homePageTitleOfAppletId" to "",
                    "brandCategoryClassifyId" to "",
                    "type" to "isMaJorPush",
                    "time" to System.currentTimeMillis().toString(),
                    "page" to page.toString()
                )
                val wgResult = createApiService.getGoodsGroupList(data)
                if (wgResult.isSuccess()) {
                    // Content carries the raw reply data, while liveData gets it wrapped in
                    // NetResult.Success; both are posted from one UI coroutine.
                    launchOnUI {
                        uiState.postValue(
                            LoadState.Content(
                                wgResult.data,
                                type,
                            )
                        )
                        liveData.postValue(
                            if (wgResult.isSuccess()) NetResult.Success(wgResult.data)
                            else NetResult.Error(wgResult.code, wgResult.message)
                        )
                    }
                } else {
                    when (wgResult.code) {
                        -4, -10 -> {
                            // 登录失效：清除登录信息并重新进入登录页
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            // LogisticsCenter.completion resolves the route into
                            // build.destination, the activity class that the explicit Intent below
                            // requires.
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(build)
                            val context = AppContextHolder.getContext()
                            val intent = Intent(context, build.destination)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity
                            // context. With CLEAR_TASK, the login screen becomes the only activity
                            // in its task, after finishAll has already closed the tracked
                            // activities.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.instance.cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        }

                        // For 450 the loader posts neither a state nor a result, so observers keep
                        // their last value and only the delayed job is cancelled.
                        450 -> {
                        }

                        else -> {
                            launchOnUI {
                                uiState.postValue(
                                    LoadState.Error(
                                        wgResult.code,
                                        wgResult.message,
                                        type
                                    )
                                )
                                liveData.postValue(
                                    NetResult.Error(
                                        wgResult.code, wgResult.message
                                    )
                                )
                            }
                        }
                    }
                    wgResult.code
                    wgResult.message
                }
            } catch (e: Exception) {
                // Network, parsing and any other exceptions end up here and post Error with a null
                // code, because no business code exists when the call itself fails.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    liveData.postValue(NetResult.Error(null, e.message))
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // This line runs after every path, because the catch takes any Exception. If a Normal
            // load took more than a second, Loading has already been posted, and the Content or
            // Error posted above supersedes it.
            job.cancel()
        }
    }

    fun getGoodsInfoResult(): MutableLiveData<NetResult<GoodsInfoBean>> {
        return goodsInfoResult
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage

    }

    /**
     * Each count delivered by ShopCartCountUtils is wrapped in a new CarCountBean, replacing the
     * previous carCount value.
     */
    fun registerCartCountListener() {
        ShopCartCountUtils.fetchCartCount {
            carCount.value = CarCountBean(
                count = it
            )
        }
    }

    /**
     * Callers that set a new value here change the sortField of later loadGoodList calls and
     * discard in-flight success replies for the old value.
     */
    fun getCurrentPage(): MutableLiveData<Int> {
        return currentPage
    }

    fun getPageSize(): Int {
        return pageSize
    }

    /**
     * Public page number that fetchRecommendGoods sends; it starts at 1 and is read when each
     * request runs.
     */
    var page = 1;

    /**
     * @param goodsGroupId 商品组Id
     * @param isLoadMore 加载更多：true，刷新：false
     * @param size 当前已加载的商品数目
     */
    fun loadGoodList(
        goodsGroupId: String,
        isLoadMore: Boolean,
        size: Int?,
    ) {
        // Logs the loaded item count used for paging, or 0 on a refresh.
        timber.log.Timber.d("current index %s", if (isLoadMore) size.toString() else "0")
        // The order asked for: goods that answer for an order no longer chosen come after the user
        // moved on and are dropped.
        val sortField = currentPage.value ?: 1

        val liveData = goodListResult
        // Background is not Normal, so list loads never post the delayed Loading state.
        val type = LoadType.Background
        val loadingMessage = AppContextHolder.getResString(AppConstants.loadingResId)
        val job = launchOnUI {
            // 仅Normal加载时，延迟一段时间后再显示加载提示
            if (type == LoadType.Normal) {
                delay(1000L)
                uiState.postValue(
                    LoadState.Loading(
                        loadType = type,
                        message = loadingMessage
                    )
                )
            }
        }
        launchOnIO {
            // 该块运行在IO线程
            try {
                // Worked page numbers for the query below, with pageSize 10: load-more with size
                // 20 gives (20+9)/10+1 = 3, size 25 gives (25+9)/10+1 = 4, and a null or 0 size
                // gives 1, the same page a refresh requests.
                val createApiService: OnSaleApi =
                    ApiManager.instance.retrofit.create(OnSaleApi::class.java)
                // A refresh always requests page 1. Load-more gets the count of goods shown and asks
                // for the page after them; after a short page that page is empty and loading ends.
                val wgResult = createApiService.getGoodsStoreList(
                    mapOf(
                        "shopId" to (UserSession.getInstance().getLoginBean()?.shopId ?: ""),
                        "goodsGroupId" to goodsGroupId,
                        "time" to System.currentTimeMillis().toString(),
                        "page" to (if (isLoadMore) ((size ?: 0) + pageSize - 1) / pageSize + 1 else 1).toString(),
                        "sortField" to sortField.toString()
                    )
                )
                if (wgResult.isSuccess()) {
                    launchOnUI {
                        uiState.postValue(LoadState.Content(wgResult.data, type))
                        // The sortField check guards only this result post. Content is posted to
                        // uiState even for a stale reply, and the error branches below post
                        // without the check.
                        if (sortField == (currentPage.value ?: 1)) liveData.postValue(
                            if (wgResult.isSuccess()) NetResult.Success(wgResult.data)
                            else NetResult.Error(wgResult.code, wgResult.message)
                        )
                    }
                } else {
                    when (wgResult.code) {
                        -4, -10 -> {
                            // 登录失效：清除登录信息并重新进入登录页
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            // Same session-expiry sequence as in fetchRecommendGoods: log out,
                            // finish the tracked activities, cancel requests through ApiManager,
                            // then start the login route.
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(build)
                            val context = AppContextHolder.getContext()
                            val intent = Intent(context, build.destination)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.instance.cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        }

                        450 -> {
                        }

                        else -> {
                            // Error results post regardless of whether currentPage changed since
                            // the request was sent.
                            launchOnUI {
                                uiState.postValue(
                                    LoadState.Error
                                        (
                                        wgResult.code, wgResult.message, type
                                    )
                                )
                                liveData.postValue(NetResult.Error(wgResult.code, wgResult.message))
                            }
                        }
                    }
                    wgResult.code
                    wgResult.message
                }
            } catch (e: Exception) {
                // Thrown failures reach goodListResult as NetResult.Error with a null code, again
                // without the sortField check.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    liveData.postValue(NetResult.Error(null, e.message))
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // For a Background load the UI job has already finished, so this cancel has no visible
            // effect.
            job.cancel()
        }
    }


    fun getGoodListResult(): MutableLiveData<NetResult<GoodListBean>> {
        return goodListResult
    }

    fun loadGoodsGroup(goodsGroupId: String, isRefresh: Boolean = false) {
        val liveData = goodsGroupResult
        // A refresh shows no prompt. A first load uses Normal, so the prompt appears only if
        // getGoodsGroupById takes longer than one second.
        val type = if (isRefresh) LoadType.Background else LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(AppConstants.loadingResId)
        val job = launchOnUI {
            // 仅Normal加载时，延迟一段时间后再显示加载提示
            if (type == LoadType.Normal) {
                delay(1000L)
                uiState.postValue(
                    LoadState.Loading(
                        loadType = type,
                        message = loadingMessage
                    )
                )
            }
        }
        launchOnIO {
            // 该块运行在IO线程
            try {
                val createApiService: OnSaleApi =
                    ApiManager.instance.retrofit.create(OnSaleApi::class.java)
                // Only the group id is sent, with no shopId, time or page as in the list queries.
                val wgResult = createApiService.getGoodsGroupById(goodsGroupId)
                if (wgResult.isSuccess()) {
                    launchOnUI {
                        uiState.postValue(LoadState.Content(wgResult.data, type))
                        liveData.postValue(
                            if (wgResult.isSuccess()) NetResult.Success(wgResult.data)
                            else NetResult.Error(wgResult.code, wgResult.message)
                        )
                    }
                } else {
                    // The login reset, silent 450 and Error posting match the other loaders.
                    when (wgResult.code) {
                        -4, -10 -> {
                            // 登录失效：清除登录信息并重新进入登录页
                            UserSession.getInstance().logout()
                            ActivityStack.getInstance().finishAll()
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(build)
                            val context = AppContextHolder.getContext()
                            val intent = Intent(context, build.destination)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.instance.cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        }

                        450 -> {
                        }

                        else -> {
                            launchOnUI {
                                uiState.postValue(
                                    LoadState.Error
                                        (
                                        wgResult.code, wgResult.message, type
                                    )
                                )
                                liveData.postValue(NetResult.Error(wgResult.code, wgResult.message))
                            }
                        }
                    }
                    wgResult.code
                    wgResult.message
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    liveData.postValue(NetResult.Error(null, e.message))
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // Cancelling here ends the one-second wait early. For example, a group returned after
            // 400 ms on a first load never posts Loading.
            job.cancel()
        }
    }

    fun getGoodsGroupResult(): MutableLiveData<NetResult<GoodsGroupBean>> {
        return goodsGroupResult
    }

    fun saveGoodsGroup(
        goodsGroupId: String,
        goodsGroupName: String?,
        logoImageUrl: String?,
        timeTip: String?,
        imageList: List<String>?
    ) {
        // All poster inputs go to GetPosterCoroutine through launchOnIO. This method returns at
        // once and posts nothing itself.
        launchOnIO(
            GetPosterCoroutine(
                this,
                imageList,
                timeTip,
                logoImageUrl,
                goodsGroupId,
                goodsGroupName
            )
        )
    }

    fun getReceiveCouponList(): MutableLiveData<ReceiveCouponListBean> {
        return receiveCouponListResult
    }

    /**
     * 获取优惠券列表
     */
    fun fetchReceiveCouponList(goodsGroupId: String) {
        // The DelayedToastCoroutine starts on UI while the arguments are evaluated, before
        // GetGoodsListCoroutine is built. Its Job is passed as the job argument, together with
        // receiveCouponListResult and the Background type.
        launchOnIO(
            GetGoodsListCoroutine(
                this,
                receiveCouponListResult,
                type = LoadType.Background,
                job = launchOnUI(
                    DelayedToastCoroutine(
                        this,
                        LoadType.Background,
                        AppContextHolder.getResString(AppConstants.loadingResId)
                    )
                ),
                goodsGroupId
            )
        )
    }

    /**
     * Alias that issues the same request as fetchRecommendGoods and fills goodsInfoResult.
     */
    fun loadGoodsInfo() = fetchRecommendGoods()

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun receiveCoupon(yxCouponId: Int, goodsGroupId: String) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // receiveCouponBlock takes the group id first and the coupon id second, the reverse of
        // this method's parameter order.
        viewModelScope.launch {
            receiveCouponBlock(goodsGroupId, yxCouponId)
        }

    }

    fun getMessage2(): MutableLiveData<String> {
        return message2
    }
}

/*
 * Backs the home page: loads title rows, goods groups, live data, the shop owner, a message count
 * and a remote layout config over Retrofit in IO coroutines, and posts each result into LiveData
 * the page observes. Derived LiveData turn the count into badge text, group the layout config into
 * floors keyed by slot index divided by ten, and weave the image layouts of one floor into the
 * goods list in mergedLists. The tabIndex field picks that floor, so loadGoodsGroups must set it
 * before it posts the goods. Request outcomes go to uiState or the handleRequest helpers, while
 * codes -4 and -10 log the user out and restart the app at the login page.
 */
package cn.teldatro.youxuanapp.business.home

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.ActivityStack

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay

import retrofit2.HttpException
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import cn.teldatro.youxuanapp.business.home.model.HomeLiveBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleFirstBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import cn.teldatro.youxuanapp.business.home.model.Layout
import cn.teldatro.youxuanapp.business.home.model.LuBanAndLiveResultBean
import cn.teldatro.youxuanapp.business.home.model.LuBanBean
import cn.teldatro.youxuanapp.business.home.model.ShopOwner
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import com.eltalor.commonrv.util.DisplayUtils
import timber.log.Timber

/**
 * Two loading styles live side by side: fetchGoodsGroups writes uiState directly, while the loadX
 * methods pass LoadType values to the handleRequest helpers at the bottom.
 */
class HomePagerViewModel : BaseViewModel() {

    /*首页商品分组数据*/
    private val goodsGroupsData = MutableLiveData<List<OrgGoodsGroup>>()

    /**
     * Holds the tab index chosen by fetchGoodsGroups; it is separate from the tabIndex field that
     * mergedLists reads.
     */
    private val tabIndexLiveData = MutableLiveData<Int>()

    /**
     * Clamps negative indexes to 0, so fetchGoodsGroups with tabIndex 0 passes -1 and stores 0.
     */
    private fun setTabIndex(index: Int) {
        if (index < 0) {
            tabIndexLiveData.value = 0
        } else {
            tabIndexLiveData.value = index
        }
    }

    /**
     * Read from AppContextHolder on every access, so a shop change is picked up by the next
     * request without rebuilding the view model.
     */
    private val shopId: String
        get() = AppContextHolder.shopId

    fun fetchGoodsGroups(
        tabIndex: Int,
        page: Int,
        title: String,
        isBrandCategory: Boolean
    ) {
        val loadingMode = LoadingMode.Normal
        // 请求超过一秒仍未结束时才显示加载状态，请求结束后取消
        val loadingJob = launchOnUI {
            if (loadingMode == LoadingMode.Normal) {
                delay(1000)
                uiState.value = ViewStatus.Loading(loadingMode, "首页商品")
            }
        }
        launchOnIO {
            try {
                // A blank or whitespace title adds neither filter key; a non-blank title is sent
                // untrimmed under the brand key or the applet title key, depending on
                // isBrandCategory.
                val map: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                    put("shopId", shopId)
                    put("page", page.toString())
                    put("timestamp", System.currentTimeMillis().toString())
                    if (title.trim().isNotEmpty()) {
                        if (isBrandCategory) {
                            put("brandCategoryClassifyId", title)

                        } else {
                            put("homePageTitleOfAppletId", title)
                        }
                    }

                }
                // 请求
                val wgResult = ApiManager.instance.retrofit.create(HomeApi::class.java)
                    .fetchGoodsGroups(map)
                // State is written in a fresh UI coroutine because this block runs on the IO
                // dispatcher and LiveData.value may only be set on the main thread.
                if (wgResult.isSuccess) {
                    launchOnUI {
                        uiState.value = ViewStatus.Content(wgResult.data, loadingMode)
                        setTabIndex(tabIndex - 1)
                        // A null body becomes an empty list, so observers always get a list rather
                        // than null.
                        val goodsInfoBean = wgResult.data as GoodsInfoBean?
                        goodsGroupsData.value = goodsInfoBean?.orgGoodsGroupList ?: emptyList()
                    }
                } else {
                    // Codes -4 and -10 end the session, code 450 is left without any UI change,
                    // and every other code shows an error and clears the goods.
                    if (wgResult.code == -4 || wgResult.code == -10) {
                        // 跳转到登录页面
                        /*跳转方法,清除Stack中其他Activity，然后在启动登录页面*/
                        UserSession.instance.logout()
                        // Every open activity is finished first, so the login page starts alone on
                        // a cleared task.
                        ActivityStack.instance.finishAll()
                        val postcard =
                            ARouter.getInstance().build("/mine/loginActivity")
                        // Resolves the route path into the target activity class on the postcard,
                        // which the hand-built Intent below needs as its destination.
                        LogisticsCenter.completion(postcard)
                        val intentLogin = Intent(
                            AppContextHolder.context,
                            postcard.destination
                        )
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Pending requests are cancelled before login opens, so their replies
                        // cannot act on the old session.
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intentLogin)
                    } else if (wgResult.code != 450) {
                        launchOnUI {
                            // 请求错误
                            uiState.value = ViewStatus.Error(wgResult.code, wgResult.message, loadingMode)
                            wgResult.code
                            wgResult.message
                            goodsGroupsData.value = emptyList()
                        }
                    }
                    wgResult.code
                    wgResult.message
                }
            } catch (e: Exception) {
                // Exceptions are logged under the WGHttp tag, then shown as an Error state with a
                // null code and an empty goods list.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    // 请求错误
                    uiState.value = ViewStatus.Error(null, e.message, loadingMode)
                    e.message
                    goodsGroupsData.value = emptyList()
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // Runs after both the success and the failure paths, because every Exception is caught
            // above.
            loadingJob.cancel()
        }
    }


    /**
     * Floor key read by mergedLists; loadGoodsGroups sets it to page - 1, so page 1 reads floor 0
     * and page 3 reads floor 2.
     */
    private var tabIndex: Int = 0
    /**
     * Read once when the view model is built. A later login change does not update isSelfShop.
     */
    val isSelfShop: Boolean = UserSession.instance.status == 1
    private val firstTitlesData = MutableLiveData<List<HomeTitleFirstBean>>()
    val firstTitles: LiveData<List<HomeTitleFirstBean>> = firstTitlesData

    private val secondTitlesData = MutableLiveData<List<HomeTitleSecondBean>>()
    val secondTitles: LiveData<List<HomeTitleSecondBean>> = secondTitlesData

    val goodsGroups: LiveData<List<OrgGoodsGroup>> = goodsGroupsData

    // LuBan 页面配置数据与直播数据
    private val luBanData = MutableLiveData<LuBanBean>()
    private val liveData = MutableLiveData<HomeLiveBean>()

    private val shopOwnerData = MutableLiveData<ShopOwner>()
    val shopOwner: LiveData<ShopOwner> = shopOwnerData

    // 数量展示文本，超过 99 显示 "99+"，不大于 0 时归零
    private val pageNumberData = MutableLiveData<Int>()
    /**
     * Worked cases: 0 gives "0", 42 gives "42", 150 gives "99+", and -3 gives "0" and also posts
     * 0, which maps to "0" again and is swallowed by distinctUntilChanged.
     */
    val pageNumberText: LiveData<String> = pageNumberData.map { number ->
        when {
            number in 1..99 -> number.toString()
            number > 99 -> "99+"
            else -> {
                if (number != 0) {
                    pageNumberData.postValue(0)
                }
                "0"
            }
        }
    }.distinctUntilChanged()

    // 一次性事件
    val pageNumberEvent = SingleLiveEvent<Int>()
    /**
     * Exposes the one-shot event read-only, so only this view model can fire it.
     */
    val pageNumberEventLive: LiveData<Int?> = pageNumberEvent

    /**
     * Drives badge visibility: true only for counts above 0, and repeated equal values are not
     * re-emitted.
     */
    val hasPositiveCount: LiveData<Boolean> = pageNumberData.map { it > 0 }.distinctUntilChanged()

    // 按楼层分组的布局数据，楼层 = soltIndex / 10
    val layoutsByType: LiveData<Map<Int, List<Layout>>?> = luBanData.map {
        // 1. 过滤
        val filteredLayouts = it.layout?.filter { layout ->
            val layoutList = layout.layout
            val slotIndex = layout.soltIndex

            // 过滤出 "IndexBrandSolt" 且 layoutList 不为空, 且 slotIndex 不小于零 的布局
            layout.soltName == "IndexBrandSolt" && !layoutList.isNullOrEmpty() && slotIndex != null && slotIndex >= 0
        }
        // 2. 分组 (key 是 soltIndex 除以 10 后的结果)
        filteredLayouts?.groupBy { layout ->
            (layout.soltIndex ?: 0) / 10
        }
    }.distinctUntilChanged()

    // LuBan 配置中的首个布局
    val firstLayout: LiveData<Layout?> = Transformations.map(luBanData) { bean ->
        val filter = bean.layout?.filter { it.soltName != "IndexBrandSolt" }
        filter?.firstOrNull()
    }

    // 背景色与背景图
    val backgroundInfo: LiveData<Pair<String?, String?>> = luBanData.map { config ->
        Pair(config?.backgroundColor, config?.backgroundImage)
    }.distinctUntilChanged()

    /**
     * Recomputed whenever goodsGroups or layoutsByType emits, and it reads tabIndex at that
     * moment; goods come first, then each layout's image ranges are inserted, so later inserts
     * shift the positions of earlier ones.
     */
    val mergedLists: LiveData<List<Any>> =
        LiveDataCombiner.combine2(goodsGroups, layoutsByType) { goodsGroups: List<OrgGoodsGroup>?, layouts ->
            val combinedList = mutableListOf<Any>()

            // 1.先加入 goodsGroups
            if (!goodsGroups.isNullOrEmpty()) {
                combinedList.addAll(goodsGroups)
            }

            // 2.处理图文布局并处理SoltIndex位置数据
            if (!layouts.isNullOrEmpty() && tabIndex >= 0) {
                // The map is keyed by floor number; a floor with no layouts yields null and adds
                // nothing.
                layouts[tabIndex]?.toList()?.forEach { layout ->

                    val layouts = layout.layout?.filter { it.type == "imageRange" }
                    //添加itemHeight
                    //在添加到图片数据的时候就将本item的itemHeight算出来
                    layouts?.forEach { img ->
                        var itemHeight = 0.0
                        // Each image's height is scaled to full screen width and summed: a 750×300
                        // image on a 1080-pixel screen adds 300 × 1080 / 750 = 432.
                        img.data?.imageLists?.forEach {
                            itemHeight += it.height * DisplayUtils.instance.getScreenWidth() / it.width
                        }
                        // Assigned, not added, so recomputing the merge on the same Layout objects
                        // does not grow the height.
                        img.itemHeight = itemHeight
                    }

                    // On floor 2 a layout with soltIndex 23 gives 23 % 20 = 3 and is inserted at
                    // position 3; on floor 0 the slot index is used as is.
                    val startIndex: Int = if (tabIndex > 0) {
                        val soltIndex = layout.soltIndex ?: 0
                        soltIndex % (tabIndex * 10)
                    } else {
                        // 如果 tabIndex 为0，直接使用 soltIndex
                        layout.soltIndex ?: 0
                    }

                    // When startIndex equals the list size, appending and inserting place the
                    // images at the same position.
                    if (combinedList.size > startIndex) {
                        // 如果 combinedList 已经有足够的数据，则在指定索引处插入
                        combinedList.addAll(startIndex, layouts ?: emptyList())
                    } else {
                        // 如果 combinedList 数据不足，则直接追加
                        combinedList.addAll(layouts ?: emptyList())
                    }
                }
            }
            combinedList
        }

    // 合并直播数据与 LuBan 数据
    val luBanAndLive: LiveData<LuBanAndLiveResultBean> = LiveDataCombiner.combine2NonNull(
        liveData,
        luBanData
    ) { live, luBan -> LuBanAndLiveResultBean(live, luBan) }

    /**
     * The title asked for last: goods groups that answer for another one come after the user moved
     * on and are dropped.
     */
    @Volatile
    private var requestedId = ""

    /**
     * Both loadLayouts overloads route here; id is recorded before the request so that a reply for
     * an older id is not posted.
     */
    fun loadGoodsGroups(isForFirstTab: Boolean = false, page: Int = 1, id: String = "") {
        requestedId = id
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(AppConstants.loadingTextResId)
        val loadingJob = launchOnUI {
            showLoading(loadType, loadingText)
        }
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(HomeApi::class.java)
                    .fetchGoodsGroups(page, id, isForFirstTab)
                if (result.isSuccess) {
                    // tabIndex is set before posting the goods, so the mergedLists run triggered
                    // by that post reads the floor of the new page. It changes only on a successful load
                    // of the title asked for last.
                    if (id == requestedId) {
                        // page 1 gives floor 0 and page 3 gives floor 2; maxOf keeps page 0 or a
                        // negative page at floor 0.
                        tabIndex = maxOf(page - 1, 0)
                        goodsGroupsData.postValue(result.data)
                    }
                    // Success handling runs even when the reply is for an older id and its goods
                    // were dropped.
                    launchOnUI { handleRequestSuccess(result, loadType) }
                } else {
                    // An empty page still ends the refresh and the load-more footer.
                    goodsGroupsData.postValue(emptyList())
                    launchOnUI { handleRequestFailure(result, loadType) }
                }
            } catch (e: Exception) {
                goodsGroupsData.postValue(emptyList())
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                // The finally block cancels the loading job on success, on failure and on
                // exception alike.
                loadingJob.cancel()
            }
        }
    }

    /**
     * Runs as a Background load type, and applies the same logout handling for -4 and -10 and the
     * same silence for 450 as fetchGoodsGroups.
     */
    fun loadLiveLists() {
        launchOnIO {
            val loadType = LoadType.Background
            val requestResult = try {
                val result = ApiManager.instance.retrofit.create(HomeApi::class.java)
                    .fetchHomePageLives(mapOf("shopId" to shopId))
                if (result.isSuccess) {
                    liveData.postValue(result.data)
                    launchOnUI { handleRequestSuccess(result, loadType) }
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效：清除登录信息并跳转登录页
                        UserSession.instance.logout()
                        ActivityStack.getInstance().finishAll()
                        val loginActivity = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(loginActivity)
                        val intent = Intent(AppContextHolder.context, loginActivity.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI { handleRequestFailure(result, loadType) }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e) //打印错误的返回数据
                launchOnUI { handleRequestException(e, loadType) }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }

            // Unwraps the reply body from the Success case; below, only the code of an Error is
            // examined.
            val mappedResult = when (requestResult) {
                is NetResult.Success -> NetResult.Success(requestResult.data?.data)
                is NetResult.Error -> NetResult.Error(requestResult.code, requestResult.message)
            }

            if (mappedResult !is NetResult.Success) {
                val error = mappedResult as NetResult.Error
                // Codes 99999 and 429 post a HomeLiveBean built from null and true, so liveData
                // still receives a value after those failures.
                if (error.code == 99999 || error.code == 429) {
                    liveData.postValue(HomeLiveBean(null, true))
                }
            }
        }
    }

    fun loadLuBanInfo() {
        launchOnIO {
            try {
                // The config path includes ApiConfig.envName, so each build environment reads its
                // own JSON file.
                val netUrl =
                    "https://cdn.example/act/json/${ApiConfig.envName}/mini-mine-store.json"
                val backResult = ApiManager.instance.retrofit.create(HomeApi::class.java).fetchLuBanLayout(netUrl)
                luBanData.postValue(backResult)
            } catch (e: Exception) {
                // Failures are only logged, and luBanData keeps its previous value, or stays empty
                // if nothing has loaded yet.
                Timber.tag("LuBanLog").d(e.message)
            }
        }
    }

    /**
     * Does nothing until loadMessageCount has posted a count; otherwise it repeats the current
     * count once through pageNumberEvent.
     */
    fun emitPageNumber() {
        // 将当前数量作为一次性事件发出
        pageNumberData.value?.let { pageNumberEvent.value = it }
    }

    /**
     * Loading is shown at once through showLoading, and the job is cancelled in finally whatever
     * the outcome.
     */
    fun loadShopOwner() {
        val outputLiveData = shopOwnerData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(AppConstants.loadingTextResId)
        val loadingJob = launchOnUI {
            showLoading(loadType, loadingText)
        }
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(HomeApi::class.java).fetchShopOwner()
                if (result.isSuccess) {
                    outputLiveData.postValue(result.data)
                    launchOnUI { handleRequestSuccess(result, loadType) }
                } else {
                    launchOnUI { handleRequestFailure(result, loadType) }
                }
            } catch (e: Exception) {
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                loadingJob.cancel()
            }
        }
    }

    fun loadFirstTitles() {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(AppConstants.loadingTextResId)
        val loadingJob = launchOnUI {
            showLoading(loadType, loadingText)
        }
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(HomeApi::class.java).fetchFirstTitles()
                if (result.isSuccess) {
                    firstTitlesData.postValue(result.data)
                    launchOnUI { handleRequestSuccess(result, loadType) }
                } else {
                    launchOnUI { handleRequestFailure(result, loadType) }
                }
            } catch (e: Exception) {
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                loadingJob.cancel()
            }
        }
    }

    fun loadMessageCount() {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getResString(AppConstants.loadingTextResId)
        val loadingJob = launchOnUI {
            showLoading(loadType, loadingText)
        }
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(HomeApi::class.java).fetchMessageCount()
                if (result.isSuccess) {
                    // This count feeds pageNumberText, hasPositiveCount and emitPageNumber.
                    pageNumberData.postValue(result.data)
                    launchOnUI { handleRequestSuccess(result, loadType) }
                } else {
                    launchOnUI { handleRequestFailure(result, loadType) }
                }
            } catch (e: Exception) {
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                loadingJob.cancel()
            }
        }
    }

    /**
     * JvmName gives the JVM method a separate name, so Java callers use currentShopId() and no
     * name clash arises with the shopId property's accessor.
     */
    @JvmName("currentShopId")
    fun getShopId(): String = shopId

    /**
     * Returns the mutable holder, so callers can push title lists into it directly.
     */
    fun getFirstTitlesData(): MutableLiveData<List<HomeTitleFirstBean>> = firstTitlesData

    fun getSecondTitlesData(): MutableLiveData<List<HomeTitleSecondBean>> = secondTitlesData

    /**
     * The message badge: its count text, shown only for a positive count; a tap opens the list.
     */
    fun getTitle(): LiveData<String> = pageNumberText

    fun getTitleVisible(): LiveData<Boolean> = hasPositiveCount

    /**
     * Returns the isSelfShop value read when the view model was built.
     */
    fun isLabelHidden(): Boolean = isSelfShop

    /**
     * A header tap re-emits the current count as a one-shot event.
     */
    fun onHeaderClick() = emitPageNumber()

    /**
     * Loads the second-level titles once this page's first observer starts.
     */
    val refreshEvents: LiveData<Pair<String, String>> = object : LiveData<Pair<String, String>>() {
        // Set before the load starts, so a later reactivation after all observers left and one
        // returned does not load again.
        private var loaded = false

        override fun onActive() {
            if (!loaded) {
                loaded = true
                loadSecondTitles()
            }
        }
    }

    /**
     * Both title rows of the shop, each with its default title first.
     */
    fun loadSecondTitles() {
        val loadMode = LoadingMode.Normal
        val loadingJob = launchOnUI {
            // The delayed event object receives the view model, the loading mode and the loading
            // text, and is invoked at once.
            HomeDelayedEvent(this@HomePagerViewModel, loadMode, AppContextHolder.getResString(AppConstants.loadingTextResId))()
        }
        launchOnIO {
            // The loading job is handed to the titles load together with the view model, so that
            // load can cancel the pending loading display.
            HomeTitlesLoad(this@HomePagerViewModel, null, loadMode, loadingJob, this@HomePagerViewModel)()
        }
    }

    /**
     * A page of the first tab's goods groups, filtered by its selected second-level title.
     */
    fun loadLayouts(isLoading: Boolean = false, pageIndex: Int, homePageTitleOfAppletId: String = "") {
        // Always loads as a first-tab request; isLoading does not reach loadGoodsGroups.
        loadGoodsGroups(true, pageIndex, homePageTitleOfAppletId)
    }

    /**
     * A page of one brand category's goods groups.
     */
    fun loadLayouts(showLoading: Boolean, index: Int, tabId: String, isForFirstTab: Boolean = false) {
        // tabId travels as the request id, so requestedId tracks the brand category asked for
        // last.
        loadGoodsGroups(isForFirstTab, index, tabId)
    }

    /**
     * Each handler builds a helper object around the view model and invokes it at once; all three
     * run on the UI thread through launchOnUI.
     */
    private fun handleRequestSuccess(result: WgResult<*>, loadType: LoadType) {
        SuccessStatePoster(this, result, loadType)()
    }

    private fun handleRequestFailure(result: WgResult<*>, loadType: LoadType) {
        HomeResultErrorHandler(this, result, loadType)()
    }

    private fun handleRequestException(e: Exception, loadType: LoadType) {
        HomeExceptionHandler(this, e, loadType)()
    }
}

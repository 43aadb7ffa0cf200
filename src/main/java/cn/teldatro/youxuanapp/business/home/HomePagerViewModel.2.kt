package cn.teldatro.youxuanapp.business.home

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.eltalor.commonrv.util.DisplayUtils

class HomePagerViewModel : BaseViewModel() {

    private var tabIndex: Int = 0
    /**
     * Read once when the view model is built. A later login change does not update shopId or
     * isSelfShop.
     */
    private val shopId = UserSession.instance.loginBean?.shopId ?: ""
    val isSelfShop: Boolean = UserSession.instance.status == 1
    private val firstTitlesData = MutableLiveData<List<HomeTitleFirstBean>>()
    val firstTitles: LiveData<List<HomeTitleFirstBean>> = firstTitlesData

    private val secondTitlesData = MutableLiveData<List<HomeTitleSecondBean>>()
    val secondTitles: LiveData<List<HomeTitleSecondBean>> = secondTitlesData

    private val goodsGroupsData = MutableLiveData<List<OrgGoodsGroup>>()
    val goodsGroups: LiveData<List<OrgGoodsGroup>> = goodsGroupsData

    // LuBan 页面配置数据与直播数据
    private val luBanData = MutableLiveData<LuBanBean>()
    private val liveData = MutableLiveData<HomeLiveBean>()

    private val shopOwnerData = MutableLiveData<ShopOwner>()
    val shopOwner: LiveData<ShopOwner> = shopOwnerData

    // 数量展示文本，超过 99 显示 "99+"，不大于 0 时归零
    private val pageNumberData = MutableLiveData<Int>()
    val pageNumberText: LiveData<String> = pageNumberData.map { number ->
        when {
            // For example, 5 gives "5" and 150 gives "99+".
            number in 1..99 -> number.toString()
            number > 99 -> "99+"
            else -> {
                if (number != 0) {
                    // A negative count is reset to 0. The posted 0 maps to "0" again, which
                    // distinctUntilChanged drops, so observers see one "0".
                    pageNumberData.postValue(0)
                }
                "0"
            }
        }
    }.distinctUntilChanged()

    // 一次性事件
    private val pageNumberEvent = SingleLiveEvent<Int>()
    val pageNumberEventLive: LiveData<Int> = pageNumberEvent

    val hasPositiveCount: LiveData<Boolean> = pageNumberData.map { it > 0 }.distinctUntilChanged()

    // 按楼层分组的布局数据，楼层 = soltIndex / 10
    val layoutsByType: LiveData<Map<Int, List<Layout>>?> = luBanData.map {
        // 1. 过滤
        val filteredLayouts = it.layout?.filter { layout ->
            val layoutList = layout.layout
            // Layouts with a null or negative soltIndex are dropped, so the fallback to 0 in
            // groupBy never applies to a kept layout. soltIndex 23 falls in floor 2.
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
        // Null when the config has no layout list or every entry is "IndexBrandSolt". Unlike its
        // siblings this is not distinct, so every new config emits.
        filter?.firstOrNull()
    }

    // 背景色与背景图
    val backgroundInfo: LiveData<Pair<String?, String?>> = luBanData.map { config ->
        Pair(config?.backgroundColor, config?.backgroundImage)
    }.distinctUntilChanged()

    val mergedLists: LiveData<List<Any>> =
        LiveDataCombiner.combine2(goodsGroups, layoutsByType) { goodsGroups, layouts ->
            val combinedList = mutableListOf<Any>()

            // 1.先加入 goodsGroups
            if (!goodsGroups.isNullOrEmpty()) {
                combinedList.addAll(goodsGroups)
            }

            // 2.处理图文布局并处理SoltIndex位置数据
            if (!layouts.isNullOrEmpty() && tabIndex >= 0) {
                // When the current floor has no layouts, the lookup is null and only the goods are
                // shown.
                layouts[tabIndex]?.toList()?.forEach { layout ->

                    val layouts = layout.layout?.filter { it.type == "imageRange" }
                    //添加itemHeight
                    //在添加到图片数据的时候就将本item的itemHeight算出来
                    layouts?.forEach { img ->
                        var itemHeight = 0.0
                        img.data?.imageLists?.forEach {
                            // Each image is scaled to screen width and the heights are summed. A
                            // 750x300 image on a 1080 wide screen gives 300 * 1080 / 750 = 432.
                            itemHeight += it.height * DisplayUtils.instance.getScreenWidth() / it.width
                        }
                        img.itemHeight = itemHeight
                    }

                    val startIndex: Int = if (tabIndex > 0) {
                        val soltIndex = layout.soltIndex ?: 0
                        // Offset within the floor. Layouts in floor n have soltIndex from n*10 to
                        // n*10+9, so tabIndex 2 with soltIndex 23 gives 23 % 20 = 3. Floor 0 uses
                        // soltIndex unchanged.
                        soltIndex % (tabIndex * 10)
                    } else {
                        // 如果 tabIndex 为0，直接使用 soltIndex
                        layout.soltIndex ?: 0
                    }

                    // Layouts are inserted one by one, so each index counts the goods and images
                    // already placed. An index at or past the end appends instead of failing.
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

    fun loadGoodsGroups(isForFirstTab: Boolean = false, page: Int, id: String = "") {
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
                    // by that post reads the new page. It changes only on a successful load.
                    tabIndex = page
                    goodsGroupsData.postValue(result.data)
                }
            } catch (e: Exception) {
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                loadingJob.cancel()
            }
        }
    }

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
                        val loginActivity = h.b.a.a.d.a.c().a("/mine/loginActivity")
                        h.b.a.a.b.c.b(loginActivity)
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
                o.a.a.f("WGHttp").c(e) //打印错误的返回数据
                launchOnUI { handleRequestException(e, loadType) }
                // Only this exception type carries a code. Any other exception yields an error
                // with a null code.
                if (e is n.j) {
                    NetResult.Error(e.a(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }

            // The result is unwrapped to the inner data before the error-code check below.
            val mappedResult = when (requestResult) {
                is NetResult.Success -> NetResult.Success(requestResult.data?.data)
                is NetResult.Error -> NetResult.Error(requestResult.code, requestResult.message)
            }

            if (mappedResult !is NetResult.Success) {
                val error = mappedResult as NetResult.Error
                // Only these two codes post a HomeLiveBean with null data and a true flag, so
                // observers of liveData still get a value. Errors with a null code never reach
                // this branch.
                if (error.code == 99999 || error.code == 429) {
                    liveData.postValue(HomeLiveBean(null, true))
                }
            }
        }
    }

    fun loadLuBanInfo() {
        launchOnIO {
            try {
                val netUrl =
                    "https://cdn.example/act/json/${ApiConfig.envName}/mini-mine-store.json"
                val backResult = ApiManager.instance.retrofit.create(HomeApi::class.java).fetchLuBanLayout(netUrl)
                luBanData.postValue(backResult)
            } catch (e: Exception) {
                // On failure only the message is logged, and luBanData keeps its previous config.
                o.a.a.f("LuBanLog").b(e.message)
            }
        }
    }

    fun emitPageNumber() {
        // 将当前数量作为一次性事件发出
        pageNumberData.value?.let { pageNumberEvent.value = it }
    }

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
                    pageNumberData.postValue(result.data)
                }
            } catch (e: Exception) {
                launchOnUI { handleRequestException(e, loadType) }
            } finally {
                loadingJob.cancel()
            }
        }
    }
}

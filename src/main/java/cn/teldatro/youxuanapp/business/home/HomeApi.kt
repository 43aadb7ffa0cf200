/*
 * Retrofit declarations for the home page endpoints, plus extensions that build request bodies and
 * reshape replies. Ten of the fourteen members post a string map as the request body and return a
 * WgResult envelope. fetchLuBanJson alone takes a full URL and returns the bare bean. The
 * extensions call these members and rebuild a WgResult that keeps result, count, code and message
 * but carries a simpler payload.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.business.home.model.CustomBean
import cn.teldatro.youxuanapp.business.message.bean.CountResult
import cn.teldatro.youxuanapp.business.home.model.HomeBannerBean
import cn.teldatro.youxuanapp.business.home.model.HomeCustomBean
import cn.teldatro.youxuanapp.business.home.model.HomeFunctionBean
import cn.teldatro.youxuanapp.business.home.model.HomeLiveBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleBean
import cn.teldatro.youxuanapp.business.home.model.HomeTitleFirstBean
import cn.teldatro.youxuanapp.business.home.model.LuBanBean
import cn.teldatro.youxuanapp.business.home.model.ShopOwner
import cn.teldatro.youxuanapp.business.home.model.TodayTimeBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.net.model.WgResult
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 首页相关接口
 */
interface HomeApi {

    /**
     * 商品分组（品牌会场）列表，与购物车推荐同一接口
     */
    @POST("/api/goods-group/list")
    suspend fun fetchGoodsGroups(@Body body: Map<String, String>): WgResult<GoodsInfoBean>

    /**
     * 当前登录用户所在店铺的店主信息
     */
    @POST("/api/user/shop/owner/get")
    suspend fun fetchShopOwner(): WgResult<ShopOwner>

    /**
     * Same endpoint as the no-body form; this overload sends a string map as the body.
     */
    @POST("/api/user/shop/owner/get")
    suspend fun fetchShopOwner(@Body body: Map<String, String>): WgResult<ShopOwner>

    /**
     * 一级标题（品牌分类）
     */
    @POST("/api/home-page/first-title/list")
    suspend fun fetchFirstTitles(): WgResult<List<HomeTitleFirstBean>>

    /**
     * 一级标题与二级标题
     */
    @POST("/api/home-page/title/list")
    suspend fun fetchShopCategories(@Body body: Map<String, String>): WgResult<HomeTitleBean>

    /**
     * 未读消息数（与消息页同一接口）
     */
    @GET("/api/message/unread-count")
    suspend fun fetchUnreadCount(): WgResult<CountResult?>

    /**
     * 首页直播列表
     */
    @POST("/api/act-live/list")
    suspend fun fetchHomePageLives(@Body body: Map<String, String>): WgResult<HomeLiveBean>

    /**
     * Same endpoint and reply type as fetchHomePageLives; the two differ only in name.
     */
    @POST("/api/act-live/list")
    suspend fun fetchLives(@Body body: Map<String, String>): WgResult<HomeLiveBean>

    /**
     * 鲁班页面配置（CDN 上的 JSON 文件，不带 WgResult 外壳）
     */
    @GET
    suspend fun fetchLuBanJson(@Url url: String): LuBanBean

    /**
     * Banner list, sent with the caller's string map.
     */
    @POST("/api/act-banner/list")
    suspend fun fetchBanners(@Body body: Map<String, String>): WgResult<HomeBannerBean>

    /**
     * Functional area list, sent with the caller's string map.
     */
    @POST("/api/functional-area/list")
    suspend fun fetchFunctionalAreas(@Body body: Map<String, String>): WgResult<HomeFunctionBean>

    /**
     * 首页活动专区
     */
    @POST("/api/activity-area/list")
    suspend fun fetchHomeDetails(@Body body: Map<String, String>): WgResult<HomeCustomBean>

    /**
     * 活动专区详情（楼层图片）
     */
    @POST("/api/activity-area/detail/get")
    suspend fun fetchActAreaDetail(@Body body: Map<String, String>): WgResult<CustomBean>

    /**
     * 今日上新 / 每日优选的时间段
     */
    @POST("/api/goods-group/time-title/list")
    suspend fun fetchCategoryTimes(@Body body: Map<String, String>): WgResult<TodayTimeBean>
}

/**
 * The unread message count as a bare number.
 */
suspend fun HomeApi.fetchMessageCount(): WgResult<Int> =
    fetchUnreadCount().let { WgResult(it.result, it.count, it.code, it.message, it.data?.count ?: 0) }

/**
 * The LuBan JSON by its CDN address; where the API base is set elsewhere (youxuan.api.base), the same
 * path is asked of that host.
 */
suspend fun HomeApi.fetchLuBanLayout(url: String): LuBanBean =
    fetchLuBanJson(if (System.getProperty("youxuan.api.base") == null) url else url.toHttpUrl().encodedPath)

/**
 * One page of goods groups: the first tab filters by its second-level title
 * (homePageTitleOfAppletId), the other tabs by their brand category (brandCategoryClassifyId); an
 * empty id sends no filter.
 */
suspend fun HomeApi.fetchGoodsGroups(page: Int, id: String, isForFirstTab: Boolean): WgResult<List<OrgGoodsGroup>> {
    // shopId is read at each call, and time holds the current milliseconds, so two requests for
    // the same page carry different bodies.
    val body = mutableMapOf(
        "shopId" to AppContextHolder.shopId,
        "type" to "isMaJorPush",
        "time" to System.currentTimeMillis().toString(),
        "page" to page.toString()
    )
    // isNotBlank also drops an id made only of spaces. Example: id "abc" with isForFirstTab false
    // adds brandCategoryClassifyId=abc.
    if (id.isNotBlank()) {
        body[if (isForFirstTab) "homePageTitleOfAppletId" else "brandCategoryClassifyId"] = id
    }
    // The map argument resolves this call to the interface member, not back to this extension.
    val result = fetchGoodsGroups(body)
    // Missing data or a missing group list becomes an empty list, so callers never get null here.
    return WgResult(result.result, result.count, result.code, result.message, result.data?.orgGoodsGroupList ?: emptyList())
}

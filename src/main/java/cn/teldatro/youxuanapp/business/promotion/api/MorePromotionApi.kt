/*
 * Declares the Retrofit endpoints behind the promotion screens as suspend functions, so callers
 * must run them inside a coroutine. Each sends a map of string fields as the POST body and gets
 * back a WgResult wrapping one bean type; FullDiscountViewModel builds such a map for
 * fetchFullDiscountList.
 */
package cn.teldatro.youxuanapp.business.promotion.api

import cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionListBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionTabBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Callers get an instance from Retrofit's create, which builds the implementation from these
 * annotations.
 */
interface MorePromotionApi {

    /**
     * 获取分页商品
     */
    @POST("/api/act-more-promotion/act-goods-list/get")
    suspend fun fetchActGoodsList(@Body body : Map<String, String>): WgResult<MorePromotionListBean>

    /**
     * 获取图片和内容
     */
    @POST("/api/act-more-promotion/image-and-content/get")
    suspend fun fetchImageAndContent(@Body body : Map<String, String>): WgResult<MorePromotionBean>

    /**
     * 获取tab
     */
    @POST("/api/act-more-promotion/tap/get")
    suspend fun fetchPromotionTabs(@Body body: Map<String, String>): WgResult<MorePromotionTabBean>

    /**
     * 获取满折活动的商品数据
     */
    @POST("/api/goods-group/activity/list")
    suspend fun fetchFullDiscountList(@Body body: Map<String, String>): WgResult<FullDiscountBean>

}

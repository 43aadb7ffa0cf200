/*
 * Declares the suspend Retrofit endpoints of the on-sale module for coupons, goods lists, goods
 * groups, brand introductions and share posters. Each call POSTs its map as the request body and
 * returns the server reply wrapped in WgResult, so callers read the payload from that wrapper.
 */
package cn.teldatro.youxuanapp.business.onsale.api

import cn.teldatro.youxuanapp.business.onsale.network.data.BrandIntroBean
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodListBean
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroupBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponListBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import retrofit2.http.Body
import retrofit2.http.POST

interface OnSaleApi {

    /**
     * 领取优惠券
     */
    @POST("/api/coupon/receive")
    suspend fun receiveCoupon(@Body map: Map<String, @JvmSuppressWildcards Any>): WgResult<ReceiveCouponBean>

    /**
     * 领取优惠券列表
     */
    @POST("/api/coupon/receive/list")
    suspend fun getReceiveCouponList(@Body map: Map<String, @JvmSuppressWildcards Any>): WgResult<ReceiveCouponListBean>

    /**
     * 商品列表
     */
    @POST("/api/goods/list")
    suspend fun getGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any>): WgResult<GoodListBean>

    /**
     * 商品组详情
     */
    @POST("/api/goods-group/detail/get")
    suspend fun getGoodsGroupDetail(@Body map: Map<String, @JvmSuppressWildcards String>): WgResult<GoodsGroupBean>

    /**
     * 品牌介绍
     */
    @POST("/api/goods-group/brand-proposal/get")
    suspend fun getBrandProposal(@Body map: Map<String, @JvmSuppressWildcards Any>): WgResult<BrandIntroBean>

    /**
     * 获得商品组分享海报
     */
    @POST("/api/share/poster/goodsgroup/v2")
    suspend fun getSharePosterGoodsGroup(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<String>

    /**
     * 会场列表
     */
    @POST("/api/goods-group/list")
    suspend fun getGoodsGroupList(@Body map: Map<String, @JvmSuppressWildcards String?>): WgResult<GoodsInfoBean>
}

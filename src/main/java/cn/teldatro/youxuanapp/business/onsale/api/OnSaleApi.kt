package cn.teldatro.youxuanapp.business.onsale.api

import cn.teldatro.youxuanapp.business.onsale.network.data.BrandIntroBean
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodListBean
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroupBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponListBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import retrofit2.http.Body as a
import retrofit2.http.POST as o_2

/**
 * Each call posts its parameters as one map, and the caller builds the keys. Only
 * getGoodsGroupDetail limits values to String; the others accept any value type. Every response is
 * wrapped in WgResult, and the poster call yields a plain String.
 */
interface OnSaleApi {

    /**
     * 领取优惠券
     */
    @o_2("/api/coupon/receive")
    suspend fun receiveCoupon(@a map: Map<String, @JvmSuppressWildcards Any>): WgResult<ReceiveCouponBean>

    /**
     * 领取优惠券列表
     */
    @o_2("/api/coupon/receive/list")
    suspend fun getReceiveCouponList(@a map: Map<String, @JvmSuppressWildcards Any>): WgResult<ReceiveCouponListBean>

    /**
     * 商品列表
     */
    @o_2("/api/goods/list")
    suspend fun getGoodsList(@a map: Map<String, @JvmSuppressWildcards Any>): WgResult<GoodListBean>

    /**
     * 商品组详情
     */
    @o_2("/api/goods-group/detail/get")
    suspend fun getGoodsGroupDetail(@a map: Map<String, @JvmSuppressWildcards String>): WgResult<GoodsGroupBean>

    /**
     * 品牌介绍
     */
    @o_2("/api/goods-group/brand-proposal/get")
    suspend fun getBrandProposal(@a map: Map<String, @JvmSuppressWildcards Any>): WgResult<BrandIntroBean>

    /**
     * 获得商品组分享海报
     */
    @o_2("/api/share/poster/goodsgroup/v2")
    suspend fun getSharePosterGoodsGroup(@a map: Map<String, @JvmSuppressWildcards Any?>): WgResult<String>

    /**
     * 会场列表
     */
    @o_2("/api/goods-group/list")
    suspend fun getGoodsGroupList(@a map: Map<String, @JvmSuppressWildcards String?>): WgResult<GoodsInfoBean>
}

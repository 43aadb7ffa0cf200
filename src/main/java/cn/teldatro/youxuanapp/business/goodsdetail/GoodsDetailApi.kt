package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.business.goodsdetail.model.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CouponList
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsPosterBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqAddToCart
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCoupons
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 商品详情页的接口。每个请求把参数放在一个 JSON body 里提交；取同样数据的路径与其它 *Api 一致
 * （商品详情、会场、领券列表、批量领券、会场列表）。
 */
interface GoodsDetailApi {

    /**
     * 商品详情
     */
    @POST("/api/goods/detail/get")
    suspend fun getGoodsDetail(@Body req: ReqGoodsDetail): WgResult<GoodsDetail>

    /**
     * 商品所在会场及其商品
     */
    @POST("/api/goods-group/detail/get")
    suspend fun getGoodsRoomList(@Body map: Map<String, @JvmSuppressWildcards Any>): WgResult<GoodsRoomBean>

    /**
     * 会场可领取的优惠券
     */
    @POST("/api/coupon/receive/list")
    suspend fun receiveCoupons(@Body req: ReqCoupons): WgResult<CouponList>

    /**
     * 批量领券（领券购买）
     */
    @POST("/api/coupon/batch/receive")
    suspend fun batchReceiveCoupons(
        @QueryMap query: Map<String, String>,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): WgResult<GetCouponAndBuyBean>

    /**
     * 推荐会场（分页，ver 为上一页返回的版本）
     */
    @POST("/api/goods-group/list")
    suspend fun getRecommendGoods(@Body map: Map<String, @JvmSuppressWildcards String?>): WgResult<GoodsInfoBean>

    /**
     * 生成商品分享海报
     */
    @POST("/api/share/poster/goods/v2")
    suspend fun createGoodsPoster(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<GoodsPosterBean>

    /**
     * 加入购物车
     */
    @POST("/api/cart/goods/add")
    suspend fun addToCart(@Body req: ReqAddToCart): WgResult<Any?>
}

package cn.teldatro.youxuanapp.common.api

import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.beans.GetCouponBean
import cn.teldatro.youxuanapp.common.beans.ShareImageBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCanCouponBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The calls the common layer makes (area picker, coupon dialog, spec dialog, share images). Each
 * posts its parameters as one JSON body, like the app's other *Api interfaces.
 */
interface ApiService {

    /**
     * 地区列表（parentId 为上级地区）
     */
    @POST("/api/area/list")
    suspend fun getAreaList(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<AreaListBean>

    /**
     * 可领取优惠券列表
     */
    @POST("/api/coupon/receive/list")
    suspend fun getCouponList(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<GetCouponBean>

    /**
     * 领取优惠券
     */
    @POST("/api/coupon/receive")
    suspend fun receiveCoupon(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<Any?>

    /**
     * 后台配置的分享图片
     */
    @POST("/api/share/image/list")
    suspend fun getShareImages(@Body map: Map<String, @JvmSuppressWildcards Any?>): WgResult<ShareImageBean>

    /**
     * 商品是否可用券购买
     */
    @POST("/api/coupon/buyable/check")
    suspend fun checkCouponBuyable(@Body bean: ReqCanCouponBean): WgResult<CanCouponBean>
}

/*
 * Declares the Retrofit service for the shop cart module. Every method is a suspend POST that
 * returns a WgResult wrapping a typed payload, so callers invoke it from a coroutine and unwrap
 * the result themselves. The calls cover cart listing and edits, amount calculation, coupons,
 * delivery checks and the default address, followed by order creation, submission and payment.
 * Most bodies are untyped maps, so the keys each endpoint expects are set by the callers. Every
 * path begins with a slash, which Retrofit resolves against the host root of the base URL,
 * dropping any path the base URL carries.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.api

import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AddOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CheckAddressBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CheckOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponReceiveList
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponRoomBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ExpressCostBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayCartOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequestOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequetOrderSubmit
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Without this, Kotlin exposes Map<String, Any> to Java as a wildcard type such as Map<String, ?
 * extends Object>, and Retrofit refuses parameter types that contain wildcards when it builds the
 * service.
 */
@JvmSuppressWildcards
interface ShopcartApi {
    /**
     * 购物车商品列表
     */
    @POST("/api/cart/goods/list")
    suspend fun getCartGoodsList(@Body body: Map<String, String>): WgResult<ShopcartBean>

    /**
     * 购物车商品删除
     */
    @POST("/api/cart/goods/delete")
    suspend fun deleteCartGoods(@Body body: Map<String, Any>): WgResult<Any>

    /**
     * 购物车商品规格变更
     */
    @POST("/api/cart/goods-spec/update")
    suspend fun updateGoodsSpec(@Body body: Map<String, Any>): WgResult<Any>

    /**
     * 可用权益订单列表
     */
    @POST("/api/equity/order-available/list")
    suspend fun getAvailableOrderList(
        @Body body: Map<String, Any>
    ): WgResult<AvailableListBean>

    /**
     * 购物车商品购买数量变更
     */
    @POST("/api/cart/goods-count/update")
    suspend fun updateGoodsCount(@Body body: Map<String, String>): WgResult<Any>

    /**
     * 计算购物车商品信息和金额
     */
    @POST("/api/cart/calculation-amount/get")
    suspend fun getCalculationAmount(@Body body: Map<String, Any>): WgResult<CartCalculationAmount>

    /**
     * 商品详情
     */
    @POST("/api/goods/detail/get")
    suspend fun getGoodsDetail(@Body body: ReqGoodsDetail): WgResult<GoodsDetail>

    /**
     * 购物车商品勾选和取消勾选
     */
    @POST("/api/cart/checkOrUncheckShoppingCartGoods")
    suspend fun checkOrUncheckCartGoods(@Body body: Map<String, Any>): WgResult<Any>


    /**
     * 购物车商品删除失效商品
     */
    @POST("/api/cart/goods-invalid/delete")
    suspend fun deleteInvalidGoods(@Body body: Map<String, Any>): WgResult<Any>

    /**
     * 配送区域检测
     */
    @POST("/api/order/delivery-area/check")
    suspend fun checkDeliveryArea(@Body body: Map<String, Any?>): WgResult<CheckAddressBean>

    /**
     * 默认收货地址
     */
    @POST("/api/user/address/default/get")
    suspend fun getDefaultAddress(): WgResult<Address>

    /**
     * 订单优惠券列表
     */
    @POST("/api/coupon/order-coupon/list")
    suspend fun getOrderCouponList(@Body body: Map<String, Any>): WgResult<CouponBean>

    /**
     * Unlike the other coupon calls, the payload here is a plain List of CouponReceiveList rather
     * than a wrapping bean.
     */
    @POST("/api/coupon/multiple/receive/list")
    suspend fun getMultipleReceiveList(@Body body: Map<String, Any>): WgResult<List<CouponReceiveList>>

    @POST("/api/coupon/range/list")
    suspend fun getRangeCouponList(@Body body: Map<String, String>?): WgResult<CouponRoomBean>

    /**
     * 批量领取优惠券
     */
    @POST("/api/coupon/batch/receive")
    suspend fun receiveCouponBatch(@Body body: Map<String, Any>): WgResult<GetCouponAndBuyBean>

    /**
     * Returns the computed express cost as an ExpressCostBean for whatever map the caller builds.
     */
    @POST("/api/order/computeExpressCost")
    suspend fun computeExpressCost(@Body body: Map<String, Any>): WgResult<ExpressCostBean>


    /**
     * The same nullable-body rule as the coupon range call applies here: pass a map, not null.
     */
    @POST("/api/goods-group/list")
    suspend fun getGoodsGroupList(@Body body: Map<String, Any>?): WgResult<GoodsInfoBean>

    /**
     * Takes a typed RequestOrder instead of a map; both this call and submitOrder answer with
     * AddOrderBean.
     */
    @POST("/api/order/add")
    suspend fun addOrder(@Body data: RequestOrder): WgResult<AddOrderBean>

    /**
     * 提交订单
     */
    @POST("/api/order/submit")
    suspend fun submitOrder(
        @Query("from") from: Int,
        @Body data: RequetOrderSubmit
    ): WgResult<AddOrderBean>

    /**
     * 购物车订单支付
     */
    @POST("/api/payment/cart/pay-order")
    suspend fun payCartOrder(@Body data: Map<String, Any>): WgResult<PayCartOrderBean>

    /**
     * Returns its answer as a CheckOrder bean rather than a bare flag.
     */
    @POST("/api/order/exists")
    suspend fun checkOrderExists(@Body data: Map<String, Any>): WgResult<CheckOrder>

    /**
     * Posts to the general payment path rather than the cart path used by payCartOrder, and
     * returns a PayOrderBean instead of a PayCartOrderBean.
     */
    @POST("/api/payment/pay-order")
    suspend fun payOrder(@Body data: Map<String, Any>): WgResult<PayOrderBean>

}

/*
 * Declares the Retrofit suspend endpoints for orders, after-sales, payment and shop lookups, and
 * each one wraps its payload in WgResult. Most calls send a string-keyed map as the JSON body.
 * These maps are marked @JvmSuppressWildcards so the Java parameter type carries no wildcard,
 * which Retrofit rejects for parameters. getGoodsDetail and createAfterSales send typed request
 * objects, and cancelOrder takes any object. getAppConfig is the only GET and sends its argument
 * as a query parameter.
 */
package cn.teldatro.youxuanapp.business.order.api

import cn.teldatro.youxuanapp.business.order.bean.AfterType
import cn.teldatro.youxuanapp.business.order.bean.ApplyRefundRequest
import cn.teldatro.youxuanapp.business.order.bean.ConsolidateBean
import cn.teldatro.youxuanapp.business.order.bean.CustomService
import cn.teldatro.youxuanapp.business.order.bean.CustomServiceId
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean
import cn.teldatro.youxuanapp.business.order.bean.OrderListBean
import cn.teldatro.youxuanapp.business.order.bean.ShopInfo
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * ClassName: 订单api
 */
interface OrderApi {
    /**
     * 获取商品详情
     */
    @POST("/api/goods/detail/get")
    suspend fun getGoodsDetail(@Body request: ReqGoodsDetail): WgResult<GoodsDetail>

    /**
     * The type argument goes out as the key query parameter, and the returned data may be null.
     */
    @GET("/api/app/config/get")
    suspend fun getAppConfig(@Query("key") type : String,): WgResult<CustomServiceId?>

    /**
     * The map body lets the caller put the id and any other JSON-serializable values in one
     * object.
     */
    @POST("/api/customer-service/info/get")
    suspend fun getCustomServiceInfo(@Body customServiceId: Map<String, @JvmSuppressWildcards Any>,): WgResult<CustomService?>

    /**
     * Body values here are strings only, unlike the Any? maps used by the order actions further
     * down.
     */
    @POST("api/order/list")
    suspend fun getOrderList(@Body request: Map<String, @JvmSuppressWildcards String>,): WgResult<OrderListBean?>

    /**
     * The body is typed as Any, so the converter serializes whatever object the caller passes.
     */
    @POST("/api/order/cancel")
    suspend fun cancelOrder(@Body request: Any,): WgResult<Any?>

    @POST("api/order/detail/get")
    suspend fun getOrderDetail(@Body request: Map<String, @JvmSuppressWildcards String>,): WgResult<OrderDetailBean?>

    /**
     * Sends the whole ApplyRefundRequest as JSON, and any data in the response is left untyped.
     */
    @POST("/api/after-sale/create/after-sales")
    suspend fun createAfterSales(@Body request: ApplyRefundRequest,): WgResult<Any?>

    @POST("/api/order/sub-goods/get")
    suspend fun getConsolidateGoods(@Body request: Map<String, @JvmSuppressWildcards String>,): WgResult<ConsolidateBean?>

    //确认收货
    @POST("/api/order/deliver/confirm")
    suspend fun confirmDeliver(@Body request: Map<String, @JvmSuppressWildcards Any?>,): WgResult<Any?>

    //延迟发货
    @POST("/api/order/delay/deliver")
    suspend fun delayDeliver(@Body request: Map<String, @JvmSuppressWildcards Any?>,): WgResult<Any?>

    //尺寸代选
    @POST("/api/order/goods/modify-size")
    suspend fun modifyGoodsSize(@Body request: Map<String, @JvmSuppressWildcards Any?>,): WgResult<Any?>


    /**
     * 支付下单
     */
    @POST("/api/payment/pay-order")
    suspend fun payOrder(@Body request:  Map<String, @JvmSuppressWildcards Any?>,): WgResult<PayOrderBean?>

    /**
     * Unlike most calls here, the data type is declared non-null as ShopInfo.
     */
    @POST("/api/order/related-shop/info/get")
    suspend fun getRelatedShopInfo(@Body request:  Map<String, @JvmSuppressWildcards String>,): WgResult<ShopInfo>

    //取消售后
    @POST("/api/order/service/cancel")
    suspend fun cancelService(@Body request:  Map<String, @JvmSuppressWildcards Any?>,): WgResult<Any?>

    /**
     * The response data is decoded into AfterType by its generated Moshi adapter.
     */
    @POST("/api/after-sale/service-type/after-sales-reason")
    suspend fun getAfterSalesReasons(@Body request:  Map<String, @JvmSuppressWildcards Any?>,): WgResult<AfterType?>

    @POST("/api/order/address/change")
    suspend fun changeAddress(@Body request:  Map<String, @JvmSuppressWildcards Any?>,): WgResult<Any?>

    
}

package cn.teldatro.youxuanapp.business.transport.api

import cn.teldatro.youxuanapp.business.transport.network.data.DeliverGoodsBean
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressInfoBean
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressListBean
import cn.teldatro.youxuanapp.business.transport.network.data.ReturnExpressBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 物流相关接口
 */
interface TransportApi {

    /**
     * 获取订单发货物流详情
     */
    @POST("/api/order/deliver-goods/info/get")
    suspend fun getDeliverGoodsInfo(@Body map: Map<String, @JvmSuppressWildcards String>): WgResult<DeliverGoodsBean>

    /**
     * 获取订单物流详情
     */
    @POST("/api/order/express/info/get")
    suspend fun getExpressInfo(@Body map: Map<String, @JvmSuppressWildcards String>): WgResult<ExpressInfoBean>

    /**
     * 物流商列表
     */
    @POST("/api/express/list/get")
    suspend fun getExpressList(@Body map: Map<String, @JvmSuppressWildcards String>): WgResult<ExpressListBean>

    /**
     * 新增逆向物流单
     * 参数见 ReturnExpressBean 类
     */
    @POST("/api/customer-service/return-express/save")
    suspend fun saveReturnExpress(@Body reqBean: ReturnExpressBean): WgResult<Any>


    /**
     * 获取退货物流详情
     */
    @POST("/api/customer-service/return-express/info/get")
    suspend fun getReturnExpressInfo(@Body map: Map<String, @JvmSuppressWildcards String>): WgResult<ExpressInfoBean>


    /**
     * 修改售后申请物流信息
     * 参数见 ReturnExpressBean 类
     */
    @POST("/api/customer-service/modify/return-express")
    suspend fun modifyReturnExpress(@Body reqBean: ReturnExpressBean): WgResult<Any>
}

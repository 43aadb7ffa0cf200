package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import n.b0.a
import n.b0.o_2

interface AfterSaleApi {

    @o_2("/api/after-sale/get")
    suspend fun getAfterSaleDetail(@a params: Map<String, String>): WgResult<AfterSaleDetailBean>

    /**
     * Both cancel calls return WgResult<Any>, so no typed payload is read from them.
     */
    @o_2("/api/after-sale/before-send/cancel")
    suspend fun cancelBeforeSend(@a params: Map<String, String>): WgResult<Any>

    @o_2("/api/after-sale/cancel")
    suspend fun cancelAfterSale(@a params: Map<String, String>): WgResult<Any>

}

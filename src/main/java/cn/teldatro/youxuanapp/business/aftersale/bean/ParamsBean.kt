/*
 * Holds mutable order, after-sale and express fields that can be passed as Serializable or mapped
 * to JSON. Only isSeven has a default (false), so it alone may be omitted.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ParamsBean (
    /*订单id*/
    var orderId: Int?,
    /*订单号*/
    var orderSn : String?,
    /* 售后单号*/
    var afterSaleNo: String?,
    /*售后订单id*/
    var afterSalesId : String?,
    /*快递公司*/
    var expressCompany: String?,
    /*物流单号*/
    var expressNo : String?,
    /*快递公司code*/
    var expressCode : String?,
    /*修改物流信息*/
    var isModifyExpressInfo : Boolean?,
    var isSeven: Boolean = false
) : Serializable

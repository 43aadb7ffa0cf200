/*
 * Carries the fields of an after-sale refund application, sent as the JSON body of
 * createAfterSales; only the image list and supplier account id may be null.
 */
package cn.teldatro.youxuanapp.business.order.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyRefundRequest(
        val acceptGoods : Int,
        val afterReason : String,
        val afterSalesImage : List<Image>?,
        val afterType : Int,
        val applyNum : Int,
        val channel: String,
        val goodsName : String,
        val goodsNumber : String,
        val orderGoodsId : String,
        val orderSn : String,
        val problemDesc : String,
        val shopId : String,
        val supplierAccountNumberId: String?)

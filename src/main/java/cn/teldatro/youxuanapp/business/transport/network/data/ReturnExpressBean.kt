/*
 * Mutable Moshi data model for a return delivery. Every property has a default, which is used when
 * its JSON key is absent.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.squareup.moshi.JsonClass

/**
 * The shopId default reads the current login each time an instance is built, and is null when no
 * login bean is set.
 */
@JsonClass(generateAdapter = true)
data class ReturnExpressBean(
  var afterSalesId:String? = null,
  var afterSalesSn:String?=null,
  var deliverAmount:Double=0.0,
  var deliverNumber:String?=null,
  var expressCode:String?=null,
  var image: Image? = null,
  var logisticsCompany:String?=null,
  var phoneNum:String?=null,
  var orderId:Int?=null,
  var orderSn:String?=null,
  var trackingNum:String?=null,
  var shopId: String? = UserSession.getInstance().loginBean?.shopId,
)

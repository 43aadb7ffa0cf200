package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonClass

/**
 * 享多少优惠数据类
 */
@JsonClass(generateAdapter = true)
data class ActDiscount(
    val actDiscountId: Int = 0,
    val discountRule: String = "",
    val discountType: Int = 0
    )

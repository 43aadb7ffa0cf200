/*
 * Holds one goods line of an order. Three Int fields default to 0 when their key is absent; the
 * other fields may be null.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderGoods(
        val goodsDefaultImage: String?,
        val goodsName: String?,
        val price: Double?,
        val quantity: Int?,
        val refundQuantity: Int = 0,
        val specOne: String?,
        val specTwo: String?,
        val goodsId: Int = 0,
        val goodsSpecId: Int = 0
)

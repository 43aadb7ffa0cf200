/*
 * Order summary with its goods list, read from JSON through a Moshi-generated adapter.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderId(
        val brandImage: String?,
        val brandLogoUrl: String?,
        val goodsQuantity: Int,
        val orderGoodsList: List<OrderGoods>,
        val orderId: String,
        val orderSn: String,
        val realAmount: Double = 0.0
) {
    /**
     * Computed on each access by appending a 150x150 thumbnail query to brandImage; it is not a
     * constructor property.
     */
    val thumbnailImage: String
        get() = brandImage + "?imageMogr2/thumbnail/150x150"
}

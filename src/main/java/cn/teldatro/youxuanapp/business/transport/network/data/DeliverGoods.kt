/*
 * Holds one delivered goods line with ids, image and quantity, each nullable.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeliverGoods(
    val goodsId: Int?,
    val image: Image?,
    val orderGoodsId: Int?,
    val quantity: Int?
) : Serializable

/*
 * Holds one express shipment record of a delivery; all fields are nullable, so absent JSON keys
 * stay null.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DeliverExpres(
    val addTime: Long?,
    val expressName: String?,
    val expressSn: String?,
    val orderDeliverExpressId: Int?,
    val orderDeliverId: Int?
) : Serializable

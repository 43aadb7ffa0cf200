/*
 * Carries an order's delivery data, a list of express entries and a list of goods entries, with
 * value equality and hashing over both lists.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 订单发货信息
 *
 */
@JsonClass(generateAdapter = true)
class OrderDeliver(
    val deliverExpress: List<DeliverExpres>?,
    val deliverGoodsList: List<DeliverGoods>?
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDeliver) return false

        // List equality compares elements in order, so the same items in another order make the
        // objects unequal; two null lists count as equal.
        if (deliverExpress != other.deliverExpress) return false
        if (deliverGoodsList != other.deliverGoodsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deliverExpress?.hashCode() ?: 0
        result = 31 * result + (deliverGoodsList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderDeliver(deliverExpress=$deliverExpress, deliverGoodsList=$deliverGoodsList)"
    }


}

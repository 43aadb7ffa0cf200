/*
 * Holds the data for confirming an order: the list of split orders plus discount, count and total
 * fields. It can be passed between Android components as a Parcelable and read or written as JSON
 * through Moshi. Each derived value sums one per-order field over orderList every time it is
 * called, so it always reflects the current list. Nothing is cached.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderConfirmBean(
        var orderList: MutableList<Order>,  //拆单列表
        var actDiscountPrice: Double = 0.0, // 折扣金额
        var actMorePromotionPrice: Double = 0.0,//满返金额
        var orderTotalCount: Int,//订单数量
        var orderTotalPrice: Double = 0.0,//订单金额
        var from: Int = 0
) : Parcelable {

    /**
     * Sums the quantity of every goods item across all orders. For example, orders with quantities
     * 2+1 and 3 give 6. This is counted independently of orderTotalCount, which comes from JSON.
     */
    val totalCount: Int
        get() {
            var count = 0
            for (i in orderList.indices) {
                for (j in 0 until orderList[i].goods.size) {
                    count += orderList[i].goods[j].quantity
                }
            }
            return count
        }

    /**
     * 获取红包优惠
     */
    fun getTotalCouponrice(): Double {
        var money = 0.0
        for (order in orderList) {
            // An order with a null couponPrice adds nothing.
            money += (order.couponPrice ?: 0.0)
        }
        return money
    }

    /**
     * 获取权益卡总金额
     */
    fun getTotalEquityCardPrice(): Double {
        var money = 0.0
        for (order in orderList) {
            money += order.needEquityCardPrice
        }
        return money
    }

    /**
     * 获取订单总运费
     */
    fun getTotalPostage(): Double {
        var money = 0.0
        for (order in orderList) {
            money += order.postage
        }
        return money
    }

    /**
     * 获取订单支付金额
     */
    fun getOrderRealPrice(): Double {
        // Starts from 0.00, so an empty orderList yields 0.0.
        return orderList.fold(0.00) { acc, order -> acc + order.realGroupPrice }
    }
}

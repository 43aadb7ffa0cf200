/*
 * Maps an order detail to its embedded order, for use wherever an androidx Function is taken.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean

/**
 * 从详情实体取出订单实体
 */
object OrderMapper : Function<OrderDetailBean, DetailOrder?> {
    /**
     * Returns null when the detail carries no order.
     */
    override fun apply(t: OrderDetailBean): DetailOrder? {
        return t.order
    }
}

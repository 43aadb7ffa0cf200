/*
 * Maps an order detail to the suspension notice of its purchaseWould.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean

/**
 * 映射暂停的通知
 */
object PurchaseWouldMapper : Function<OrderDetailBean, String?> {
    /**
     * Returns null if purchaseWould is missing or has no notice.
     */
    override fun apply(t: OrderDetailBean): String? {
        return t.purchaseWould?.suspensionNotice
    }
}

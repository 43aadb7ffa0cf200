/*
 * Formats the first equity entry's equityOrderAmount as a price; a missing list, an empty list or
 * a null amount formats 0.0 instead.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils

object EquityAmountMapper : Function<DetailOrder, String> {
    override fun apply(order: DetailOrder): String? {
        val amount = with(order) { equityInfoList?.firstOrNull()?.equityOrderAmount ?: 0.0 }
        return PriceFormatUtils.formatPriceWithSymbol(amount)
    }
}

/*
 * Returns the first equity entry's name, or null when the list is missing or empty, or the name is
 * null.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder

object EquityNameMapper : Function<DetailOrder, String> {
    override fun apply(order: DetailOrder): String? {
        return with(order) { equityInfoList?.firstOrNull()?.equityName }
    }
}

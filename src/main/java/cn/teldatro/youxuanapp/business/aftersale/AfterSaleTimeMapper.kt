/*
 * Converts the detail's addTime with toLong() and formats it through DateUtils as a
 * year-month-day-time string; a missing detail or addTime gives null.
 */
package cn.teldatro.youxuanapp.business.aftersale

import androidx.arch.core.util.Function

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.utils.DateUtils

internal object AfterSaleTimeMapper : Function<AfterSaleDetailBean, String?> {
    override fun apply(input: AfterSaleDetailBean): String? {
        return input.afterSalesDetail?.addTime?.toLong()?.let { DateUtils.formatYearMonthDayTime(it) }
    }
}

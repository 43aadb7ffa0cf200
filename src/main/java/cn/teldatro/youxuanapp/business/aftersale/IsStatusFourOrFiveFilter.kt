/*
 * True only when afterSalesDetail exists, displayStatus is 4 or 5, and type is 1. For example,
 * status 5 with type 1 gives true, while a null detail gives false.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 售后状态为 4 或 5 且类型为 1
 */
internal object IsStatusFourOrFiveFilter : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(input: AfterSaleDetailBean): Boolean {
        return input.afterSalesDetail?.let {
            (it.displayStatus == 4 || it.displayStatus == 5) && it.type == 1
        } ?: false
    }
}

/*
 * True only when afterSalesDetail exists with displayStatus 3 and type 1. A null detail gives
 * false, and so does status 3 with type 2.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 售后状态为 3 且类型为 1
 */
internal object IsRefundPendingFilter : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(input: AfterSaleDetailBean): Boolean {
        return input.afterSalesDetail?.let {
            it.displayStatus == 3 && it.type == 1
        } ?: false
    }
}

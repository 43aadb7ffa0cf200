package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 售后状态为 3 且类型为 1
 */
internal object IsRefundPendingFilter : a<AfterSaleDetailBean, Boolean> {
    override fun a(input: AfterSaleDetailBean): Boolean {
        // A missing afterSalesDetail counts as no match.
        return input.afterSalesDetail?.let {
            it.displayStatus == 3 && it.type == 1
        } ?: false
    }
}

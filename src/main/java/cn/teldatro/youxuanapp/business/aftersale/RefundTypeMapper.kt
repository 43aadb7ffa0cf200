/*
 * Picks the refund-type label: type 1 gives the return-and-refund text, while any other type or a
 * missing detail gives the refund-only text.
 */
package cn.teldatro.youxuanapp.business.aftersale

import androidx.arch.core.util.Function

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean

/**
 * 退款类型
 */
internal object RefundTypeMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(airBean: AfterSaleDetailBean): String {
        return if (airBean.afterSalesDetail?.type == 1) {
            "退货退款"
        } else {
            "仅退款"
        }
    }
}

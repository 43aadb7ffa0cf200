package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import f.b.a.c.a

/**
 * 退款金额
 */
private object RefundAmountMapper : a<AfterSaleDetailBean, String> {
    override fun a(bean: AfterSaleDetailBean): String {
        // Builds HTML markup, so the result must be rendered as HTML and not as plain text.
        val stringBuilder = StringBuilder()
        stringBuilder.append("退款金额: &nbsp;&nbsp;&nbsp;&nbsp;<strong><font color ='#ff0000'>¥")
            .append(PriceFormatUtils.formatTwoDecimals(bean.afterSalesDetail?.refundAmount))
            .append("</font></strong>")
        return stringBuilder.toString()
    }
}

/*
 * Builds the refund-amount label as HTML markup. The markup includes four non-breaking spaces and
 * a bold red amount, so it displays as intended only where the text is parsed as HTML.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import androidx.arch.core.util.Function

/**
 * 退款金额
 */
private object RefundAmountMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(bean: AfterSaleDetailBean): String {
        val stringBuilder = StringBuilder()
        // The amount goes through PriceFormatUtils.formatTwoDecimals and is wrapped between the
        // opening font tag, after the yuan sign, and the closing tags.
        stringBuilder.append("退款金额: &nbsp;&nbsp;&nbsp;&nbsp;<strong><font color ='#ff0000'>¥")
            .append(PriceFormatUtils.formatTwoDecimals(bean.afterSalesDetail?.refundAmount))
            .append("</font></strong>")
        return stringBuilder.toString()
    }
}

/** The view model reads this text as an extension of the detail. */
internal fun AfterSaleDetailBean.refundFormatted(): String = RefundAmountMapper.apply(this)

/*
 * Maps the first compensation record's state to a display label: 1, 2 and 3 get fixed texts, and
 * any other code gives an empty string.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 赔付状态文案
 */
object CompensationStatusLabel : Function<AfterSaleDetailBean, String> {

    override fun apply(detail: AfterSaleDetailBean?): String {
        // Only index 0 is read; takeIf guards get(0), so a null detail or an empty list returns ""
        // instead of throwing.
        val status = detail?.afterSalesDetail?.compensationInfo.takeIf {
            !it.isNullOrEmpty()
        }?.get(0)?.compensationState ?: return ""

        return when (status) {
            1 -> "未派发"
            2 -> "已派发"
            3 -> "已赔付"
            else -> ""
        }
    }
}

/** The view model reads this label as an extension of the detail. */
fun AfterSaleDetailBean.compensationStatusLabel(): String = CompensationStatusLabel.apply(this)

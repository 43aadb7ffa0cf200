/*
 * Produces the freight-compensation line for an after-sale detail, or an empty string when that
 * line does not apply.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 运费补偿
 */
private object FreightCompensationMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(bean: AfterSaleDetailBean): String {
        val compensationInfo = bean.afterSalesDetail?.compensationInfo
        if (!compensationInfo.isNullOrEmpty()){
            // Only the first entry is checked. It must have remarkType 9; for example, an amount
            // of 12.5 yields "运费补偿：¥ 12.5", with the amount inserted unformatted.
            if (compensationInfo[0]?.remarkType==9){
               return "运费补偿：¥ ${compensationInfo[0]?.compensationAmount}"
            }
        }

        return ""
    }
}

/** The view model reads this text as an extension of the detail. */
internal fun AfterSaleDetailBean.freightCompensationText(): String = FreightCompensationMapper.apply(this)

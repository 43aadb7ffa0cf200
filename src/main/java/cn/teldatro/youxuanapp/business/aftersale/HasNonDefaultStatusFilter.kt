/*
 * Reports whether any of the three button status fields (withdraw, before-send withdraw, update
 * apply) is something other than exactly 0.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 判断按钮状态是否不全为 0（详情或状态缺失时视为不全为 0）
 */
object HasNonDefaultStatusFilter : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(detailBean: AfterSaleDetailBean): Boolean {
        val withDrawButtonStatus = detailBean.afterSalesDetail?.withdrawButton
        val beforeSendDrawButtonStatus = detailBean.afterSalesDetail?.beforeSendwithdrawButton
        val changeDrawButtonStatus = detailBean.afterSalesDetail?.updateApplyButton

        // A null Int never equals 0, so a missing field breaks the all-zero case: 0, 0, null gives
        // true, and only 0, 0, 0 gives false.
        return !(withDrawButtonStatus == 0 && beforeSendDrawButtonStatus == 0 && changeDrawButtonStatus == 0)
    }
}

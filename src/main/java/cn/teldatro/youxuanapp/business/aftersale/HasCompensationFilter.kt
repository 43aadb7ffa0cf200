/*
 * Returns true only when compensationInfo holds at least one entry; a null afterSalesDetail, a
 * null list or an empty list all give false.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

object HasCompensationFilter : Function<AfterSaleDetailBean, Boolean> {

    override fun apply(detail: AfterSaleDetailBean): Boolean {
        return detail.afterSalesDetail?.compensationInfo
            .isNullOrEmpty().not()
    }

}

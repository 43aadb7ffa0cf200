package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

object HasCompensationFilter : a<AfterSaleDetailBean, Boolean> {

    /**
     * True only when a compensation list exists and holds at least one entry.
     */
    override fun a(detail: AfterSaleDetailBean): Boolean {
        return detail.afterSalesDetail?.compensationInfo
            .isNullOrEmpty().not()
    }

}

package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * returnStandard 不空
 */
private object LogisticsInfoMapper : a<AfterSaleDetailBean, Boolean> {
    override fun a(bean: AfterSaleDetailBean): Boolean {
        // True only when returnStandard is neither null nor empty.
        return !bean.afterSalesDetail?.returnStandard.isNullOrEmpty()
    }
}

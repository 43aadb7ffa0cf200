package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 售后类型是否为2
 */
private object RefundStatusMapper : a<AfterSaleDetailBean, Boolean> {
    override fun a(bean: AfterSaleDetailBean): Boolean {

        // False when the detail is null or the type is anything but 2.
        return bean.afterSalesDetail?.type==2
    }
}

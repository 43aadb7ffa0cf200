package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 获取物流时间文案
 */
object ExpressSecondTextMapper : a<AfterSaleDetailBean, String> {
    override fun a(detailBean: AfterSaleDetailBean): String {
        // A missing detail, express detail or time falls back to an empty string.
        return detailBean.afterSalesDetail?.expressDetail
            ?.time
            ?: ""
    }
}

package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 获取物流描述文案
 */
object ExpressFirstTextMapper : a<AfterSaleDetailBean, String> {
    override fun a(detailBean: AfterSaleDetailBean): String {
        // A missing detail, express detail or context falls back to an empty string.
        return detailBean.afterSalesDetail?.expressDetail
            ?.context
            ?: ""
    }
}

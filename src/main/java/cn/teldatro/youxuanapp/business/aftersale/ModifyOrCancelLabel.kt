package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 获取修改/撤销申请文案
 */
object ModifyOrCancelLabel : a<AfterSaleDetailBean, String> {
    override fun a(detailBean: AfterSaleDetailBean): String {
        // Display status 7 offers modify; any other status, including null, offers cancel.
        return if (detailBean.afterSalesDetail?.displayStatus == 7) "修改申请" else "撤销申请"
    }
}

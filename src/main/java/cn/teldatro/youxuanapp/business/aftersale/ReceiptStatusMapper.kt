package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * isAccepted == 1 ? 已收到货 : 未收到货
 */
private object ReceiptStatusMapper : a<AfterSaleDetailBean, String> {
    override fun a(bean: AfterSaleDetailBean): String {
        // A null detail or any value other than 1 gives the "not received" text.
        return if (bean.afterSalesDetail?.isAccepted==1){
            "已收到货"
        }else{
            "未收到货"
        }
    }
}

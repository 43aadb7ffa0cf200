package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 关闭备注为空时显示 "-"
 */
internal object DisplayStatusMapper : a<AfterSaleDetailBean, String> {
    override fun a(input: AfterSaleDetailBean): String {
        // A null detail, a null note and an empty note all yield "-".
        return if (input.afterSalesDetail?.closeSalesNote.isNullOrEmpty()) {
            "-"
        } else {
            // orEmpty only narrows the type, because this branch already has a non-empty note.
            input.afterSalesDetail?.closeSalesNote.orEmpty()
        }
    }
}

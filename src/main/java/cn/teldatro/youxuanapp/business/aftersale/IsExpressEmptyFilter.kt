package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import f.b.a.c.a

/**
 * 检测快递是否为空
 */
internal object IsExpressEmptyFilter : a<AfterSaleDetailBean, Boolean> {
    override fun a(input: AfterSaleDetailBean): Boolean {
        // A null detail, a null expressDetail or a null context all count as empty.
        return input.afterSalesDetail?.expressDetail?.context.isNullOrEmpty()
    }
}

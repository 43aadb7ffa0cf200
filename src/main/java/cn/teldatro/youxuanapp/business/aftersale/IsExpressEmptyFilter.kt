/*
 * Returns true when the detail has no express tracking context, so a null afterSalesDetail or
 * expressDetail also counts as empty.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 检测快递是否为空
 */
internal object IsExpressEmptyFilter : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(input: AfterSaleDetailBean): Boolean {
        return input.afterSalesDetail?.expressDetail?.context.isNullOrEmpty()
    }
}

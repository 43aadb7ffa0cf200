/*
 * Returns the logistics time text from expressDetail.time, or an empty string when
 * afterSalesDetail, expressDetail or time is null.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 获取物流时间文案
 */
object ExpressSecondTextMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(detailBean: AfterSaleDetailBean): String {
        return detailBean.afterSalesDetail?.expressDetail
            ?.time
            ?: ""
    }
}

package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * returnStandard 不空
 */
private object LogisticsInfoMapper : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(bean: AfterSaleDetailBean): Boolean {
        // True only when returnStandard is neither null nor empty.
        return !bean.afterSalesDetail?.returnStandard.isNullOrEmpty()
    }
}

/** The detail binding shows the return standard only when there is one. */
internal fun AfterSaleDetailBean.hasReturnStandard(): Boolean = LogisticsInfoMapper.apply(this)

/*
 * Returns true only when the detail's type equals 2; a null detail or type gives false.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 售后类型是否为2
 */
private object RefundStatusMapper : Function<AfterSaleDetailBean, Boolean> {
    override fun apply(bean: AfterSaleDetailBean): Boolean {

        return bean.afterSalesDetail?.type==2
    }
}

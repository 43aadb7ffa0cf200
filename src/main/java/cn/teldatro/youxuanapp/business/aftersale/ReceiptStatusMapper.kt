package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * isAccepted == 1 ? 已收到货 : 未收到货
 */
private object ReceiptStatusMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(bean: AfterSaleDetailBean): String {
        // A null detail or any value other than 1 gives the "not received" text.
        return if (bean.afterSalesDetail?.isAccepted==1){
            "已收到货"
        }else{
            "未收到货"
        }
    }
}

/** The view model reads this text as an extension of the detail. */
internal fun AfterSaleDetailBean.receiptStatusText(): String = ReceiptStatusMapper.apply(this)

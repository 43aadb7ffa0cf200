package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 获取修改/撤销申请文案
 */
object ModifyOrCancelLabel : Function<AfterSaleDetailBean, String> {
    override fun apply(detailBean: AfterSaleDetailBean): String {
        // Display status 7 offers modify; any other status, including null, offers cancel.
        return if (detailBean.afterSalesDetail?.displayStatus == 7) "修改申请" else "撤销申请"
    }
}

/** The view model reads this label as an extension of the detail. */
fun AfterSaleDetailBean.modifyOrCancelLabel(): String = ModifyOrCancelLabel.apply(this)

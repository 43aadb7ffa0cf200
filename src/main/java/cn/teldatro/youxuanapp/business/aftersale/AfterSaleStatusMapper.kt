/*
 * Turns an after-sale detail into the title and subtitle shown for its status, and statusTitle()
 * exposes this mapping as an extension. A new StatusTitle is filled according to displayStatus,
 * and each of the values 1 to 8 sets both texts.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.business.aftersale.bean.StatusTitle
import androidx.arch.core.util.Function

/**
 * 售后状态文本映射器
 */
private object AfterSaleStatusMapper : Function<AfterSaleDetailBean, StatusTitle> {
    override fun apply(bean: AfterSaleDetailBean): StatusTitle {
        return StatusTitle().apply {
            // A null detail, a null status or any value outside 1 to 8 matches no branch and
            // returns the StatusTitle exactly as its constructor left it.
            when (bean.afterSalesDetail?.displayStatus) {
                1 -> {
                    this.title = "平台受理中"
                    this.subtitle = "预计24小时内完成受理"
                }
                2 -> {
                    this.title = "品牌方受理中"
                    this.subtitle = "预计品牌方24小时内完成审核"
                }
                3 -> {
                    this.title = "待寄出"
                    this.subtitle = "请及时寄出并填写物流信息"
                }
                4 -> {
                    this.title = "退件已寄出"
                    this.subtitle = "预计5天内完成退款"
                }
                5 -> {
                    this.title = "待退款"
                    // Status 5 is the only one whose subtitle depends on a second field. Type 1
                    // gets the 48-hours-after-receipt text, and every other type, including a null
                    // one, gets the 24-hour text.
                    if (bean.afterSalesDetail?.type == 1) {
                        this.subtitle = "签收后48小时内完成退款"
                    } else {
                        this.subtitle = "24小时内完成退款"
                    }
                }
                6 -> {
                    this.title = "退款成功"
                    this.subtitle = "已完成退款"
                }
                7 -> {
                    this.title = "已关闭"
                    this.subtitle = "该售后单已关闭，如有疑问请联系客服"
                }
                8->{
                    this.title = "已提交"
                    this.subtitle = "请耐心等待"
                }

            }
        }

    }
}

/** The view model reads the status titles as an extension of the detail. */
internal fun AfterSaleDetailBean.statusTitle(): StatusTitle = AfterSaleStatusMapper.apply(this)

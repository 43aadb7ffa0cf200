/*
 * Maps a detail bean to its close note for display, returning "-" when afterSalesDetail or
 * closeSalesNote is null or empty.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import androidx.arch.core.util.Function

/**
 * 关闭备注为空时显示 "-"
 */
internal object DisplayStatusMapper : Function<AfterSaleDetailBean, String> {
    override fun apply(input: AfterSaleDetailBean): String {
        return if (input.afterSalesDetail?.closeSalesNote.isNullOrEmpty()) {
            "-"
        } else {
            // orEmpty only satisfies the non-null return type, because the check above has already
            // ruled out null.
            input.afterSalesDetail?.closeSalesNote.orEmpty()
        }
    }
}

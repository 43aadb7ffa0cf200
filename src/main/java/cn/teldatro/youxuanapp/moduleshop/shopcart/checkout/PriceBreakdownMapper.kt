/*
 * Formats a price bean into one breakdown line: the gross amount, the discount and the postage,
 * each passed through formatTwoDecimals. A null bean throws at the not-null assertion.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PriceBean

object PriceBreakdownMapper: Function<PriceBean?, String> {
    override fun apply(from: PriceBean?): String {
        from!!
        // The gross figure adds equityAmount to totalPrice, so totalPrice 100 with equityAmount 5
        // formats the sum 105.
        val total = "总额¥${PriceFormatUtils.formatTwoDecimals(from.totalPrice + from.equityAmount)} 减¥${PriceFormatUtils.formatTwoDecimals(from.disCountPrice)}, 邮费${PriceFormatUtils.formatTwoDecimals(from.postage)}"
        return total
    }
}

/*
 * Computes the payable amount from a price bean and formats it to two decimals, giving empty text
 * if formatting returns null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PriceBean

object PriceTotalMapper: Function<PriceBean?, String> {
    override fun apply(from: PriceBean?): String {
        from!!
        // For example, 100 − 10 + 8 + 5 gives 103.
        val total = from.totalPrice - from.disCountPrice + from.postage + from.equityAmount
        return PriceFormatUtils.formatTwoDecimals(total) ?: ""
    }
}

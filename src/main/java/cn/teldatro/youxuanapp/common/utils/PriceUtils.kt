package cn.teldatro.youxuanapp.common.utils

/**
 * The price texts of binding expressions: amounts with two decimals, fees with the currency sign.
 */
object PriceUtils {
    @JvmStatic
    fun formatTwoDecimals(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatTwoDecimals(price)

    @JvmStatic
    fun formatFee(fee: Double?): String? = formatPriceWithSymbol(fee)
}

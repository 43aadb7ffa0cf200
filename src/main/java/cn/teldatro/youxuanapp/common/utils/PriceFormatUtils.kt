/*
 * Formats prices and discounts as strings with shared DecimalFormat patterns. The "0" patterns pad
 * with zeros, while the "#" patterns drop trailing zeros. Every nullable entry point returns null
 * for null input, and the symbol and discount variants wrap the number in the price_format or
 * discount_format resource through AppContextHolder. PriceFormatUtils repeats the top-level
 * functions as @JvmStatic members.
 */
package cn.teldatro.youxuanapp.common.utils

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.R
import java.text.DecimalFormat

/*
 * 价格格式化工具
 */

/**
 * 保留一位小数，补齐小数点 0
 */
private val ONE_DECIMAL_FORMAT = DecimalFormat("0.0")

/**
 * 保留两位小数，判断不足后补齐小数点 0
 */
private val TWO_DECIMAL_FORMAT = DecimalFormat("0.00")

/**
 * 保留两位小数，不足后舍掉小数点 0
 */
private val TWO_DECIMAL_TRIM_FORMAT = DecimalFormat("0.##")

/**
 * 保留一位小数，判断不足后舍掉小数点 0
 */
private val ONE_DECIMAL_TRIM_FORMAT = DecimalFormat("0.#")

/**
 * Same as formatTwoDecimals: 1.5 becomes "1.50". DecimalFormat rounds with HALF_EVEN by default.
 */
fun formatPrice(price: Double?): String? {
    return formatTwoDecimals(price)
}

/**
 * 格式化折扣文本
 */
fun formatDiscountText(price: Double?): String? {
    if (price == null) {
        return null
    }
    // The fraction is scaled by 10 before formatting, so 0.75 gives "7.5" and 0.5 gives "5",
    // because "0.#" drops the trailing zero.
    return AppContextHolder.getString(R.string.discount_format, ONE_DECIMAL_TRIM_FORMAT.format(price * 10))
}

/**
 * 计算优惠折扣
 */
fun calculateDiscount(price: Double?, originalPrice: Double?): String? {
    if (price != null && originalPrice != null) {
        // Computes originalPrice / price times 10: price 100 and originalPrice 80 give 8.0, shown
        // as "8". A price of 0 produces Infinity or NaN, which DecimalFormat prints with its own
        // symbols.
        val discount = (originalPrice / price) * 10
        return AppContextHolder.getString(R.string.discount_format, ONE_DECIMAL_TRIM_FORMAT.format(discount))
    }
    return null
}

/**
 * 保留一位小数
 */
fun formatOneDecimal(price: Double?): String? {
    if (price == null) {
        return null
    }
    // Always shows one decimal: 3 gives "3.0" and 3.26 gives "3.3".
    return ONE_DECIMAL_FORMAT.format(price)
}

/**
 * 保留两位小数
 */
fun formatTwoDecimals(price: Double?): String? {
    if (price == null) {
        return null
    }
    // Always shows two decimals: 2 gives "2.00".
    return TWO_DECIMAL_FORMAT.format(price)
}

/**
 * 保留两位小数，不足后舍掉小数点 0
 */
fun formatTrimmedTwoDecimals(price: Double?): String? {
    if (price == null) {
        return null
    }
    // Keeps up to two decimals: 2.5 gives "2.5" and 2.0 gives "2".
    return TWO_DECIMAL_TRIM_FORMAT.format(price)
}

/**
 * 货币符号和保留两位小数
 */
fun formatPriceWithSymbol(price: Double?): String? {
    if (price == null) {
        return null
    }
    // The padded number, such as "12.00", is passed as the argument of the price_format resource.
    return AppContextHolder.getString(R.string.price_format, TWO_DECIMAL_FORMAT.format(price))
}

/**
 * 货币符号和保留两位小数，不足后舍掉小数点 0
 */
fun formatTrimmedWithSymbol(price: Double?): String? {
    if (price == null) {
        return null
    }
    return AppContextHolder.getString(R.string.price_format, TWO_DECIMAL_TRIM_FORMAT.format(price))
}

/**
 * 格式化折扣
 */
fun formatDiscount(number: Double): String {
    // Unlike formatDiscountText, this does no scaling by 10 and takes a non-null number: 8.0 gives
    // "8".
    return ONE_DECIMAL_TRIM_FORMAT.format(number)
}

/**
 * 金额显示为元，保留两位小数。Its one caller (the order detail's 需付) passes realAmount, which the server
 * gives in yuan as the list and the payment read it, so no division.
 */
fun Double.fenToYuan(): String? = formatTwoDecimals(this)

/**
 * The functions above as object calls (PriceFormatUtils.formatX), for Kotlin and binding classes.
 */
object PriceFormatUtils {
    // @JvmStatic lets Java and binding code call PriceFormatUtils.formatPrice(...) without
    // INSTANCE. Each body names the top-level function by its full package path, because an
    // unqualified call would resolve to the member itself and recurse.
    @JvmStatic
    fun formatPrice(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatPrice(price)

    @JvmStatic
    fun formatDiscountText(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatDiscountText(price)

    @JvmStatic
    fun calculateDiscount(price: Double?, originalPrice: Double?): String? =
        cn.teldatro.youxuanapp.common.utils.calculateDiscount(price, originalPrice)

    @JvmStatic
    fun formatOneDecimal(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatOneDecimal(price)

    @JvmStatic
    fun formatTwoDecimals(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatTwoDecimals(price)

    // A second name for the same "0.00" formatter as formatTwoDecimals.
    @JvmStatic
    fun formatTwoDecimalPlaces(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatTwoDecimals(price)

    @JvmStatic
    fun formatTrimmedTwoDecimals(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatTrimmedTwoDecimals(price)

    @JvmStatic
    fun formatPriceWithSymbol(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatPriceWithSymbol(price)

    @JvmStatic
    fun formatTrimmedWithSymbol(price: Double?): String? = cn.teldatro.youxuanapp.common.utils.formatTrimmedWithSymbol(price)

    @JvmStatic
    fun formatDiscount(number: Double): String = cn.teldatro.youxuanapp.common.utils.formatDiscount(number)
}

/**
 * The receiver formatted like formatTrimmedTwoDecimals(price).
 */
fun Double.formatTrimmedTwoDecimals(): String? = formatTrimmedTwoDecimals(this)

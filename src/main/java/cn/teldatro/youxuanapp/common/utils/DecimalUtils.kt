package cn.teldatro.youxuanapp.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic on amounts given as text; a null amount counts as 0.
 */
object DecimalUtils {

    private fun of(value: String?): BigDecimal = BigDecimal(value ?: "0")

    fun subtract(v1: String?, v2: String?): BigDecimal = of(v1).subtract(of(v2))

    fun multiply(v1: String?, v2: String?): BigDecimal = of(v1).multiply(of(v2))

    /**
     * Two decimals, rounded half up.
     */
    fun divide(v1: String?, v2: String?): BigDecimal = of(v1).divide(of(v2), 2, RoundingMode.HALF_UP)

    /**
     * Cut (not rounded) to the given decimals, so scale 0 counts how many whole times v2 fits.
     */
    fun divideWithScale(v1: String?, v2: String?, scale: Int): BigDecimal =
        of(v1).divide(of(v2), scale, RoundingMode.DOWN)
}

/*
 * Zero-argument function object whose shared INSTANCE builds a new PriceStyle on every call, so
 * callers never share one span object.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import kotlin.jvm.internal.Lambda

private class PriceStyleProvider private constructor() : Lambda<PriceStyle>(0), () -> PriceStyle {
    override fun invoke() = PriceStyle()

    companion object {
        @JvmField
        val INSTANCE = PriceStyleProvider()
    }
}

// Stand-in for R aliases: strings of the cart goods row (R.string).
package cn.teldatro.youxuanapp.moduleshop

object ResString {
    const val PRICE_PREFIX = R.string.common_rmb
}

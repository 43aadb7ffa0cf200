// Stand-in for R aliases: drawables of the coupon and safeguard dialogs (R.drawable, despite the class name).
package cn.teldatro.youxuanapp.moduleshop

object ResDimen {
    const val bg_coupon_available = R.drawable.bg_coupon_available
    const val bg_coupon_unavailable = R.drawable.bg_coupon_unavailable
    const val bg_no_coupon = R.drawable.bg_no_coupon
    const val ic_coupon_help = R.drawable.ic_coupon_help
    const val shop_bg_safeguard_no_use = R.drawable.shop_bg_safeguard_no_use
    const val shop_bg_safeguard_use = R.drawable.shop_bg_safeguard_use
}

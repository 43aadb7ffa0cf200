// Stand-in for R aliases: drawables of the cart goods row (R.drawable).
package cn.teldatro.youxuanapp.moduleshop

object ResDrawable {
    const val ITEM_BACKGROUND = R.drawable.shop_bg_cart_item
    const val LAST_ITEM_BACKGROUND = R.drawable.bg_16_bottom_ffffff
    const val SPEC_BACKGROUND = R.drawable.radius_4_line_e5e5e5_bg_f7f7f7
    const val SPEC_END_ICON = R.drawable.icon_common_filter_arrow_down
}

// Stand-in for R aliases: strings of the cart and its coupon and safeguard dialogs (R.string).
package cn.teldatro.youxuanapp.moduleshop

/**
 * Each value is a string resource id, not the text itself, so it is resolved through a Context.
 */
object PriceTextIds {
    const val placeholderText = R.string.shop_cart_title
    const val priceFormat = R.string.common_rmb_num
    const val SELECTED = R.string.shop_selected_count
    const val shop_coupon_dialog_confirm = R.string.shop_coupon_dialog_confirm
    const val shop_coupon_dialog_remind = R.string.shop_coupon_dialog_remind
    const val shop_coupon_dialog_remind_title = R.string.shop_coupon_dialog_remind_title
    const val shop_coupon_dialog_title = R.string.shop_coupon_dialog_title
    const val shop_coupon_select_tip = R.string.shop_coupon_select_tip
    const val shop_no_use_safeguard = R.string.shop_no_use_safeguard
    const val shop_safeguard = R.string.shop_safeguard
    const val shop_safeguard_price = R.string.shop_safeguard_price
    const val totalTipsFormat = R.string.shop_total_tips
    /**
     * UNSELECTED uses the select-all count string rather than a separate unselected one, so
     * SELECTED and UNSELECTED are two different ids.
     */
    const val UNSELECTED = R.string.shop_select_all_count
}

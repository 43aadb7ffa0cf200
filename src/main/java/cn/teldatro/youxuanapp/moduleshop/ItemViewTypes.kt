// Stand-in for R aliases: layouts of the cart screens (R.layout); adapters also use them as item view types.
package cn.teldatro.youxuanapp.moduleshop

/**
 * Values are layout resource ids. Names that share a layout are the same int, so as item view
 * types they cannot be told apart.
 */
object ItemViewTypes {
    const val ACTIVITY_ADDRESS_LIST = R.layout.activity_address_list
    const val ACTIVITY_ORDER_CONFIRM = R.layout.activity_order_confirm
    const val ACTIVITY_SHOP_CART_COMFIRM = R.layout.activity_shop_cart_comfirm
    const val ACTIVITY_SHOPCART = R.layout.activity_shopcart
    /**
     * Same layout as SHOPCART_HEADER_VH.
     */
    const val brandHeaderLayout = R.layout.shopcart_header_vh
    const val dialog_coupon = R.layout.dialog_coupon
    const val FRAGMENT_SHOPCART = R.layout.fragment_shopcart
    const val FRAGMENT_SHOPCART2 = R.layout.fragment_shopcart2
    /**
     * Same layout as SHOPCART_ITEM and SHOPCART_ITEM_VH.
     */
    const val goodsItemLayout = R.layout.shopcart_item_vh
    const val item_coupon = R.layout.shop_item_coupon
    const val item_no_coupon = R.layout.item_no_coupon
    const val itemOrder = R.layout.shop_item_order
    const val itemOrderGoods = R.layout.shop_item_order_goods
    /**
     * item_room_list is also the row layout of CouponRoomActivity's list.
     */
    const val itemRoomList = R.layout.item_room_list
    const val LAYOUT_CONFIRM_ADDRESS = R.layout.layout_confirm_address
    const val LAYOUT_ORDER_ADDRESS = R.layout.layout_order_address
    /**
     * Same value as layout_shopcart_address below.
     */
    const val LAYOUT_SHOPCART_ADDRESS = R.layout.layout_shopcart_address
    const val layout_shopcart_address = R.layout.layout_shopcart_address
    const val LAYOUT_SHOPCART_RECOMMED_HEAD = R.layout.layout_shopcart_recommed_head
    const val placeholderLayout = R.layout.item_placeholder
    const val shop_dialog_safeguard = R.layout.shop_dialog_safeguard
    const val shop_item_safeguard_equity = R.layout.shop_item_safeguard_equity
    const val shop_item_safeguard_option = R.layout.shop_item_safeguard_option
    const val SHOPCART_FOOTER_VH = R.layout.shopcart_footer_vh
    const val SHOPCART_HEADER_VH = R.layout.shopcart_header_vh
    const val SHOPCART_ITEM = R.layout.shopcart_item_vh
    const val SHOPCART_ITEM_VH = R.layout.shopcart_item_vh
    /**
     * Same layout as ACTIVITY_SHOPCART.
     */
    const val SHOPCART_LAYOUT = R.layout.activity_shopcart
}

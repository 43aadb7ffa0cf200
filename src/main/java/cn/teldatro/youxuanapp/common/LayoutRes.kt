// Stand-in for R aliases: layouts of the common views and dialogs (R.layout).
package cn.teldatro.youxuanapp.common

/**
 * Each constant is a layout resource id for inflation or DataBindingUtil. Some layouts sit under
 * two names, so changing one layout file affects every name that points at it.
 */
object LayoutRes {
    const val bottomTips = R.layout.dialog_bottom_tips
    const val chooseItemDialog = R.layout.dialog_choose_item
    const val dialog_confirm_2 = R.layout.dialog_confirm_2
    const val dialog_get_coupon = R.layout.dialog_get_coupon
    const val dialog_progress = R.layout.dialog_progress
    const val dialog_quantity = R.layout.dialog_quantity
    const val dialog_spec = R.layout.dialog_spec
    const val dialogAddressSelect = R.layout.dialog_address_select
    /**
     * FRAGMENT_BASE and layoutBase are both layout_base, the container that LayoutBaseBinding
     * binds.
     */
    const val FRAGMENT_BASE = R.layout.layout_base
    const val item_get_coupon = R.layout.item_get_coupon
    const val itemArea = R.layout.item_area
    const val itemAreaTitle = R.layout.item_area_title
    const val itemGoodsSimple = R.layout.item_goods_simple
    const val itemGroupTag = R.layout.item_group_tag
    /**
     * itemLoadMore and itemLoadMoreType are the same item_load_more layout under two names.
     */
    const val itemLoadMore = R.layout.item_load_more
    const val itemLoadMoreType = R.layout.item_load_more
    const val itemOrgGoodsGroup = R.layout.item_org_goods_group
    const val itemSimpleString = R.layout.item_simple_string
    const val itemText = R.layout.item_text
    const val layoutBase = R.layout.layout_base
    /**
     * loadingLayout resolves to core_title_bar, the title bar layout that LoadingBinding
     * describes. It is not a separate loading view.
     */
    const val loadingLayout = R.layout.core_title_bar
    /**
     * titleBar is dialog_title_bar, a different layout from the core_title_bar behind
     * loadingLayout.
     */
    const val titleBar = R.layout.dialog_title_bar
    const val toastNetworkError = R.layout.toast_network_error
    const val view_load_more = R.layout.view_load_more
    const val view_min_time = R.layout.view_min_time
    const val view_num_select = R.layout.view_num_select
    const val view_shop_cart_num_select = R.layout.view_shop_cart_num_select
    const val wg_footer = R.layout.wg_footer
}

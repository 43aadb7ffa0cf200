// Stand-in for R aliases: drawables (and the title bar text size dimen) of the common views.
package cn.teldatro.youxuanapp.common

/**
 * Each constant is a resource id, not the drawable itself. Several pairs name one file: emptyIcon
 * and mNoDataIcon, ic_loading and loading, ic_loading_light and loadingLight, ic_load_end and
 * loadEnd, ic_load_end_light and loadEndLight.
 */
object AppResources {
    const val bg_add_cart_confirm = R.drawable.bg_add_cart_confirm
    const val bg_coupon_receive = R.drawable.bg_coupon_receive
    const val bg_coupon_received = R.drawable.bg_coupon_received
    const val bg_spec_dialog = R.drawable.bg_spec_dialog
    const val bgFirstTag = R.drawable.bg_first_tag
    /**
     * bottomDialogBackground and dialogBackground share radius_16_top_half_bg_white. Editing that
     * drawable changes both dialogs, so to change only one, point its constant at another
     * drawable.
     */
    const val bottomDialogBackground = R.drawable.radius_16_top_half_bg_white
    const val dialogBackground = R.drawable.radius_16_top_half_bg_white
    const val drawableWithLogo = R.drawable.bg_brand_with_logo
    const val drawableWithoutLogo = R.drawable.bg_brand_without_logo
    const val emptyIcon = R.drawable.common_ic_default_no_data
    const val errorIcon = R.drawable.common_ic_load_error
    const val headerIcon = R.drawable.ic_refresh_header
    const val ic_load_end = R.drawable.ic_load_end
    const val ic_load_end_light = R.drawable.ic_load_end_light
    const val ic_loading = R.drawable.ic_loading
    const val ic_loading_light = R.drawable.ic_loading_light
    const val icn_bag = R.drawable.icn_bag
    const val icn_bag_red = R.drawable.icn_bag_red
    const val icn_radio = R.drawable.icn_radio
    const val icn_radiobox_read = R.drawable.icn_radiobox_read
    const val leftIcon = R.drawable.icon_common_arrow_left_black
    const val loadEnd = R.drawable.ic_load_end
    const val loadEndLight = R.drawable.ic_load_end_light
    const val loading = R.drawable.ic_loading
    const val loadingLight = R.drawable.ic_loading_light
    const val mNoDataIcon = R.drawable.common_ic_default_no_data
    const val networkErrorIcon = R.drawable.common_ic_network_error
    const val rightIcon = R.drawable.ic_title_bar_right
    const val specValueBackground = R.drawable.bg_spec_value
    const val specValueDivider = R.drawable.divider_spec_value
    /**
     * This is an R.dimen id, not a drawable, so it must be read with a dimension lookup such as
     * Resources.getDimension. Passed where a drawable id is expected, it would not resolve to an
     * image.
     */
    const val titleBarTextSize = R.dimen.title_bar_text_size
}

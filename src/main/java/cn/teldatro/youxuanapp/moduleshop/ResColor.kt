// Stand-in for R aliases: colours of the cart screens (R.color).
package cn.teldatro.youxuanapp.moduleshop

/**
 * Values are colour resource ids, not ARGB values, so they are resolved through a Context before
 * use.
 */
object ResColor {
    const val amount_available = R.color.amount_available
    const val amount_unavailable = R.color.amount_unavailable
    const val bg_available = R.color.bg_available
    const val bg_unavailable = R.color.bg_unavailable
    /**
     * cartHighlight and PRICE_HIGHLIGHT are the same colour.
     */
    const val cartHighlight = R.color.colorFF445E
    const val PRICE_HIGHLIGHT = R.color.colorFF445E
    /**
     * PRICE_NORMAL, TEXT_NORMAL and textPrimary all share color3C3C3C, and SPEC_TEXT_DISABLED and
     * TEXT_DISABLED share color_bbb.
     */
    const val PRICE_NORMAL = R.color.color3C3C3C
    const val SPEC_TEXT_DISABLED = R.color.color_bbb
    const val text_available = R.color.text_available
    const val TEXT_DISABLED = R.color.color_bbb
    const val TEXT_NORMAL = R.color.color3C3C3C
    const val text_unavailable = R.color.text_unavailable
    const val textPrimary = R.color.color3C3C3C
    const val textSecondary = R.color.color_999
}

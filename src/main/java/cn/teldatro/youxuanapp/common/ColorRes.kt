// Stand-in for R aliases: colours of the common views (R.color).
package cn.teldatro.youxuanapp.common

/**
 * These are colour resource ids, not ARGB values. Resolve them with ContextCompat.getColor or the
 * toColor extension before setting them on a view; otherwise the id itself is painted as a colour.
 */
object ColorRes {
    const val colorPrimaryText = R.color.colorPrimaryText
    const val colorSecondaryText = R.color.colorSecondaryText
    const val customBackground = R.color.customBackground
    const val darkProgress = R.color.darkProgress
    const val darkText = R.color.darkText
    const val firstTagText = R.color.firstTagText
    const val lightContent = R.color.lightContent
    const val specText = R.color.specText
    const val titleText = R.color.titleText
}

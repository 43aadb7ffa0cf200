/*
 * Holds the title bar's settings as mutable fields; BaseActivity carries this bean in the view
 * model's titleBar value, and updateTitleBar edits it in place. The primary constructor gives
 * defaults, and the secondary constructors are presets that differ in title colour, right text or
 * icon, and background.
 */
package cn.teldatro.youxuanapp.common.base

import android.graphics.Color
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.ColorRes
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.eltalor.commonrv.util.DisplayUtils

/**
 * Colours are ARGB ints, where "#ffffff" is opaque white; text sizes are pixel counts, the spToPx
 * result cut to a whole number by toInt().
 */
data class TitleBarBean(
    var leftImage: Int = AppResources.leftIcon,
    var title: String? = null,
    var titleTextColor: Int = Color.parseColor("#ffffff"),
    var titleTextSize: Int = DisplayUtils.spToPx(17f).toInt(),
    var rightText: String? = null,
    var rightTextColor: Int = Color.parseColor("#ffffff"),
    var rightTextSize: Int = DisplayUtils.spToPx(12f).toInt(),
    var rightImage: Int = AppResources.rightIcon,
    var showRightImage: Boolean = false,
    var backResource: Int = Color.parseColor("#ffffff")
) {
    /**
     * The title colour comes from the titleText colour resource, and the right text size is 17sp
     * here instead of the 12sp default.
     */
    constructor(title: String) : this(
        leftImage = AppResources.leftIcon,
        title = title,
        titleTextColor = ResourceUtils.getColor(ColorRes.titleText),
        titleTextSize = DisplayUtils.spToPx(17f).toInt(),
        rightText = null,
        rightTextColor = Color.parseColor("#ffffff"),
        rightTextSize = DisplayUtils.spToPx(17f).toInt(),
        rightImage = AppResources.rightIcon,
        showRightImage = false,
        backResource = Color.parseColor("#ffffff")
    )

    /**
     * Here the right text shares the title's resource colour instead of white.
     */
    constructor(title: String, rightText: String) : this(
        leftImage = AppResources.leftIcon,
        title = title,
        titleTextColor = ResourceUtils.getColor(ColorRes.titleText),
        titleTextSize = DisplayUtils.spToPx(17f).toInt(),
        rightText = rightText,
        rightTextColor = ResourceUtils.getColor(ColorRes.titleText),
        rightTextSize = DisplayUtils.spToPx(12f).toInt(),
        rightImage = AppResources.rightIcon,
        showRightImage = false,
        backResource = Color.parseColor("#ffffff")
    )

    /**
     * This is the only preset that turns showRightImage on, showing the given rightImage.
     */
    constructor(title: String, rightImage: Int) : this(
        leftImage = AppResources.leftIcon,
        title = title,
        titleTextColor = ResourceUtils.getColor(ColorRes.titleText),
        titleTextSize = DisplayUtils.spToPx(17f).toInt(),
        rightText = null,
        rightTextColor = ResourceUtils.getColor(ColorRes.titleText),
        rightTextSize = DisplayUtils.spToPx(12f).toInt(),
        rightImage = rightImage,
        showRightImage = true,
        backResource = Color.parseColor("#ffffff")
    )

    // rightImage is not applied here; the default right icon is used
    constructor(title: String, rightImage: Int?, backResource: Int) : this(
        leftImage = AppResources.leftIcon,
        title = title,
        titleTextColor = ResourceUtils.getColor(ColorRes.titleText),
        titleTextSize = DisplayUtils.spToPx(17f).toInt(),
        rightText = null,
        rightTextColor = ResourceUtils.getColor(ColorRes.titleText),
        rightTextSize = DisplayUtils.spToPx(12f).toInt(),
        rightImage = AppResources.rightIcon,
        showRightImage = false,
        backResource = backResource
    )

    /**
     * The form the order screens call: title and colours by name; backgroundColor and bgColor are
     * the same background.
     */
    constructor(
        title: String?,
        titleColor: Int,
        backgroundColor: Int? = null,
        bgColor: Int? = null,
        rightTitle: String? = null,
        rightTitleColor: Int? = null
    ) : this(
        title = title,
        titleTextColor = titleColor,
        rightText = rightTitle,
        rightTextColor = rightTitleColor ?: Color.parseColor("#ffffff"),
        backResource = backgroundColor ?: bgColor ?: Color.parseColor("#ffffff")
    )

    /**
     * The video screen's form: a left icon on a bar of the given colour, no title.
     */
    constructor(leftDrawableResId: Int, backgroundColor: Int) : this(leftImage = leftDrawableResId, backResource = backgroundColor)
}

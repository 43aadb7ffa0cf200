package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Rounded-corner image: NiceImageView under the name the brand item bindings use.
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NiceImageView(context, attrs, defStyleAttr)

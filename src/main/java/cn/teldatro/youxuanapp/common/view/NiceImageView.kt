package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet

/**
 * The same rounded image as widget.NiceImageView, under the name some bindings and layouts use.
 */
class NiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : cn.teldatro.youxuanapp.common.widget.NiceImageView(context, attrs, defStyleAttr)

/*
 * An image view that measures its height under the width's constraint and then raises each side to
 * the suggested minimum.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 以宽为基准测量的 NiceImageView，设置 adjustViewBounds 时保留原有 ScaleType
 */
class AdjustNiceView : NiceImageView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //以宽为基准重新设置高, 如果宽高一样，就不会产生图片压缩变形,
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val finalWidth: Int
        val finalHeight: Int

        val measuredWidth = getMeasuredWidth()
        // coerceAtLeast keeps each side at or above the minimum from attributes and background.
        finalWidth = measuredWidth.coerceAtLeast(suggestedMinimumWidth)

        val measuredHeight = getMeasuredHeight()
        finalHeight = measuredHeight.coerceAtLeast(suggestedMinimumHeight)

        //不重复调，如果super.onMeasure时和计算的相同，就不需要重复设置
        if (measuredWidth != finalWidth || measuredHeight != finalHeight) {
            setMeasuredDimension(finalWidth, finalHeight)
        }
    }

    // super.setAdjustViewBounds 可能会重置 ScaleType，这里保留原有的 ScaleType
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        val scaleType = this.scaleType
        super.setAdjustViewBounds(adjustViewBounds)
        this.scaleType = scaleType
    }
}

/*
 * A ViewGroup that lays out visible children in rows and wraps to a new row when the next child
 * would pass the usable width. onMeasure and onLayout walk the children with the same rule, so the
 * measured size matches the placement. itemSpacing sets both the gap between children in a row and
 * the gap between rows. Children are measured with the parent's own spec.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child no longer fits
 * the width. Gone children take no space.
 */
open class FloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Space between two children of a row, and between two rows, in px.
     */
    var itemSpacing: Int = (4 * resources.displayMetrics.density).toInt()

    /**
     * Measures each visible child and adds up row widths and heights. The size is the widest row,
     * plus all row heights, plus the gaps between rows, plus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit everything goes on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else widthSize - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            // A child starts a new row only when the row already holds something. A child wider
            // than maxWidth gets a row of its own and never leaves an empty row. Example: with
            // maxWidth 100, spacing 10 and widths 40, 40, 40, the row grows from 40 to 90, and
            // then 90+10+40=140 is more than 100, so the third child wraps.
            if (rowWidth > 0 && rowWidth + itemSpacing + childWidth > maxWidth) {
                usedWidth = maxOf(usedWidth, rowWidth)
                usedHeight += rowHeight + itemSpacing
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += if (rowWidth > 0) itemSpacing + childWidth else childWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Closes the last row, which the loop never closes.
        usedWidth = maxOf(usedWidth, rowWidth)
        usedHeight += rowHeight
        // resolveSize keeps the result within the parent's spec.
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * Places the children by the rule onMeasure used, moving left by each child's width plus
     * spacing.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val childWidth = child.measuredWidth
            // left already includes the spacing after the last child, so this is the same test as
            // onMeasure's, made against the width this view got.
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft
                top += rowHeight + itemSpacing
                rowHeight = 0
            }
            child.layout(left, top, left + childWidth, top + child.measuredHeight)
            left += childWidth + itemSpacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}

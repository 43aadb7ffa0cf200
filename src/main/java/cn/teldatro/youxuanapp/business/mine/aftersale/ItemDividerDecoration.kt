/*
 * Draws solid-color dividers between RecyclerView items for grid, horizontal linear and vertical
 * linear layouts. getItemOffsets reserves dividerSize pixels on the side where each line goes.
 * onDraw saves the canvas and hands off to a layout-specific draw helper, which paints one shared
 * ColorDrawable into that space and restores the canvas. The sizes and insets are pixel values
 * computed once in init, and setDividerSize can replace the size afterwards.
 */
package cn.teldatro.youxuanapp.business.mine.aftersale

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltalor.commonrv.util.DisplayUtils

import kotlin.math.roundToInt

class ItemDividerDecoration(color: Int) : RecyclerView.ItemDecoration() {
    /**
     * Default constructor: the divider color is parsed from a hex string.
     */
    constructor() : this(Color.parseColor("#EEEEEE"))
    private val divider = ColorDrawable()
    /**
     * Held in pixels, not dp. It starts as 0.5dp truncated by toInt, so any fractional pixel is
     * dropped.
     */
    private var dividerSize: Int
    private var insetLeft: Int
    private var insetRight: Int
    private var insetTop: Int
    private var insetBottom: Int
    private val tempRect = Rect()
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first. Any
        // other layout manager reaches the cast below and throws ClassCastException.
        parent.layoutManager?.let { layoutManager ->
            when (layoutManager) {
                is GridLayoutManager -> {
                    // Grid items get space above and to the right.
                    outRect.set(0, dividerSize, dividerSize, 0)
                }

                else -> {
                    if ((layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                        // 横向分割
                        outRect.set(0, 0, dividerSize, 0)
                    } else {
                        // 纵向分割
                        outRect.set(0, 0, 0, dividerSize)
                    }
                }
            }
        }
    }

    /**
     * Takes a dp value and returns this, so it can be chained after the constructor.
     */
    fun setDividerSize(dividerSize: Int): ItemDividerDecoration {
        this.dividerSize = DisplayUtils.dpToPx(dividerSize.toFloat()).toInt()
        return this
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // This save is matched by the restore at the end of each draw helper, which also drops the
        // clipRect set by the linear helpers.
        c.save()
        parent.layoutManager?.let { layoutManager ->
            when (layoutManager) {
                is GridLayoutManager -> {
                    val spanCount = layoutManager.spanCount
                    drawGridDividers(c, parent)
                }

                else -> {
                    if ((layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                        // 横向线性布局分割线
                        drawHorizontalLinearDividers(c, parent)
                    } else {
                        // 纵向线性布局分割线
                        drawVerticalLinearDividers(c, parent)
                    }
                }
            }
        }
    }

    private fun drawGridDividers(c: Canvas, parent: RecyclerView) {
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        // 绘制水平线（避开最后一行）
        drawGridHorizontalDividers(c, parent, spanCount)

        // 绘制垂直线（避开最后一列）
        drawGridVerticalDividers(c, parent, spanCount)
        c.restore()
    }

    /**
     * 绘制网格水平分割线
     */
    private fun drawGridHorizontalDividers(c: Canvas, parent: RecyclerView, spanCount: Int) {
        val itemCount = parent.childCount

        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)

            // 跳过最后一行的所有item
            if (isLastInRow(parent.getChildAdapterPosition(child), spanCount, parent.adapter?.itemCount ?: itemCount)) continue

            // The column comes from the child's index among visible children. Only the first and
            // last columns have their ends pulled in by insetLeft and insetRight.
            val column = i % spanCount
            val left = if (column == 0) child.left + insetLeft else child.left
            val right = if (column == spanCount - 1) child.right - insetRight else child.right
            val top = child.bottom
            val bottom = top + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * 绘制网格垂直分割线
     */
    private fun drawGridVerticalDividers(c: Canvas, parent: RecyclerView, spanCount: Int) {
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)

            // 跳过最后一列的所有item
            if (i % spanCount == spanCount - 1) continue
            // Only the first spanCount children get insetTop. Children in the last row, judged
            // from childCount, get insetBottom: with 7 children and 3 spans, index 6 is shortened
            // and indexes 0 to 5 keep child.bottom.
            val top = if (i < spanCount) child.top + insetTop else child.top
            val bottom = if (itemCount % spanCount == 0) {
                if (i < itemCount - spanCount) child.bottom else child.bottom - insetBottom
            } else {
                if (i < itemCount - itemCount % spanCount) {
                    child.bottom
                } else {
                    child.bottom - insetBottom
                }
            }
            val left = child.right
            val right = left + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * 判断是否是最后一行
     * @param index item索引
     * @param spanCount 列数
     * @param childCount 总item数
     * @return 是否是最后一行
     */
    private fun isLastInRow(index: Int, spanCount: Int, childCount: Int): Boolean {
        // For 10 items and 3 spans, the remainder is 1, so the last row starts at index 9. For 9
        // items, the remainder is 0, so it starts at 9 minus 3, which is 6.
        val remainder = childCount % spanCount
        // 如果item数刚好是列数的倍数，最后一行判断需要特殊处理
        return if (remainder == 0) {
            // 检查索引是否在最后一行开始位置之后
            index >= childCount - spanCount
        } else {
            // 检查索引是否在最后一行开始位置之后
            index >= childCount - remainder
        }
    }

    private fun drawHorizontalLinearDividers(c: Canvas, parent: RecyclerView) {
        val top: Int
        val bottom: Int
        // When clipToPadding is true, lines are kept inside the padded area and the canvas is
        // clipped to it. Otherwise they span the full height, less the insets.
        if (parent.clipToPadding) {
            top = parent.paddingTop + insetTop
            bottom = parent.height - parent.paddingBottom - insetBottom
            c.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = insetTop
            bottom = parent.height - insetBottom
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            // getDecoratedBoundsWithMargins includes the offset from getItemOffsets, so the line
            // fills the last dividerSize pixels of that space. Adding translationX keeps it
            // attached to a child that is moving.
            val right = tempRect.right + child.translationX.roundToInt()
            val left = right - dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    private fun drawVerticalLinearDividers(c: Canvas, parent: RecyclerView) {
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft + insetLeft
            right = parent.width - parent.paddingRight - insetRight
            c.clipRect(
                left, parent.paddingTop,
                right, parent.height - parent.paddingBottom
            )
        } else {
            left = insetLeft
            right = parent.width - insetRight
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            // Mirrors the horizontal case: the line fills the bottom dividerSize pixels of the
            // decorated bounds and follows translationY.
            val bottom = tempRect.bottom + child.translationY.roundToInt()
            val top = bottom - dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    /**
     * All four insets start at zero dp, so lines run edge to edge unless the insets are changed.
     */
    init {
        insetTop = DisplayUtils.dpToPx(0f).toInt()
        insetBottom = DisplayUtils.dpToPx(0f).toInt()
        insetLeft = DisplayUtils.dpToPx(0f).toInt()
        insetRight = DisplayUtils.dpToPx(0f).toInt()
        dividerSize = DisplayUtils.dpToPx(0.5f).toInt()
        divider.color = color
    }
}

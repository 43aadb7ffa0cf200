/*
 * Paints solid-color dividers between RecyclerView items and reserves room for them.
 * getItemOffsets and onDraw choose by layout manager in the same way. A GridLayoutManager gets a
 * divider to the right of and below each cell. Any other manager is cast to LinearLayoutManager
 * and gets one after each item along its orientation. onDraw saves the canvas and the chosen draw
 * method restores it. Sizes and insets are held in pixels, and the chaining setters take dp.
 */
package com.eltalor.commonrv.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltalor.commonrv.util.DisplayUtils.dpToPx
import kotlin.math.roundToInt

class DividerItemDecoration(color: Int) : RecyclerView.ItemDecoration() {
    /**
     * One scratch Rect is reused for every child's decorated bounds, so the draw loops create no
     * Rect per child.
     */
    private val bounds = Rect()
    private val divider: ColorDrawable

    // 上下左右分割线内间距
    private var paddingTop = dpToPx(15f).toInt()
    private var paddingBottom = dpToPx(15f).toInt()
    private var paddingLeft = dpToPx(15f).toInt()
    private var paddingRight = dpToPx(15f).toInt()
    /**
     * Defaults come from dpToPx and are truncated: at density 2, 15dp gives 30.5 and becomes 30,
     * and 0.5dp gives 1.5 and becomes 1.
     */
    private var dividerSize = dpToPx(0.5f).toInt()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Saved here and restored at the end of the draw method, because the linear paths may clip
        // the canvas.
        c.save()
        val manager = parent.layoutManager
        if (manager != null) {
            // Grid is tested first because GridLayoutManager extends LinearLayoutManager. Any
            // other manager that is not linear fails the cast below.
            if (manager is GridLayoutManager) {
                val spanCount = manager.spanCount
                drawGridDividers(c, parent)
            } else {
                val linearLayoutManager = manager as LinearLayoutManager
                if (linearLayoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    drawLinearHorizontalDividers(c, parent)
                } else {
                    drawLinearVerticalDividers(c, parent)
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val manager = parent.layoutManager
        if (manager != null) {
            // Each cell reserves dividerSize on its right and bottom, which is where the two grid
            // draw methods paint.
            if (manager is GridLayoutManager) {
                //留出分割线的位置
                outRect[0, 0, dividerSize] = dividerSize
            } else {
                // Horizontal lists reserve the gap on each item's right, and vertical lists
                // reserve it on the bottom.
                if ((manager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect[0, 0, dividerSize] = 0
                } else {
                    outRect[0, 0, 0] = dividerSize
                }
            }
        }
    }

    private fun drawLinearVerticalDividers(c: Canvas, parent: RecyclerView) {
        val dividerLeft: Int
        val dividerRight: Int
        // With clipToPadding, the divider is inset from the parent padding, and clipping keeps
        // dividers of partly scrolled items out of the padding. Otherwise the insets are measured
        // from the parent edges.
        if (parent.clipToPadding) {
            dividerLeft = parent.paddingLeft + paddingLeft
            dividerRight = parent.width - parent.paddingRight - paddingRight
            c.clipRect(
                dividerLeft,
                parent.paddingTop,
                dividerRight,
                parent.height - parent.paddingBottom
            )
        } else {
            dividerLeft = paddingLeft
            dividerRight = parent.width - paddingRight
        }
        val childCount = parent.childCount
        // The loop stops one short, so no divider follows the last attached child.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Decorated bounds include the reserved bottom offset, so the divider fills that
            // strip, and translationY keeps it with an animating item. For example, bottom 200
            // with size 1 draws from 199 to 200.
            val dividerBottom = bounds.bottom + child.translationY.roundToInt()
            val dividerTop = dividerBottom - dividerSize
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(c)
        }
        c.restore()
    }

    private fun drawLinearHorizontalDividers(c: Canvas, parent: RecyclerView) {
        val dividerTop: Int
        val dividerBottom: Int
        if (parent.clipToPadding) {
            dividerTop = parent.paddingTop + paddingTop
            dividerBottom = parent.height - parent.paddingBottom - paddingBottom
            c.clipRect(parent.paddingLeft, dividerTop, parent.width - parent.paddingRight, dividerBottom)
        } else {
            dividerTop = paddingTop
            dividerBottom = parent.height - paddingBottom
        }
        val childCount = parent.childCount
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Drawn in the right offset strip, following translationX, under the same clipping
            // rule as the vertical case.
            val dividerRight = bounds.right + child.translationX.roundToInt()
            val dividerLeft = dividerRight - dividerSize
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(c)
        }
        c.restore()
    }

    private fun drawGridDividers(c: Canvas, parent: RecyclerView) {
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount
        drawGridHorizontalDividers(c, parent, spanCount)
        drawGridVerticalDividers(c, parent, spanCount)
        // This matches the save in onDraw; the grid path does no clipping.
        c.restore()
    }

    private fun drawGridHorizontalDividers(c: Canvas, parent: RecyclerView, spanCount: Int) {
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val childView = parent.getChildAt(index)
            // Cells in the last row get no bottom line. The column is index % spanCount, counted
            // over attached children.
            if (!isLastRow(index, spanCount, childCount)) {
                //只绘制下分割线
                val left =
                    if (index % spanCount == 0) childView.left + paddingLeft else childView.left
                // The first and last columns pull the line in by the side insets, so it stops
                // short of the grid edges.
                val right = if (index % spanCount == spanCount - 1) childView.right - paddingRight else childView.right
                // The line starts at the cell's bottom edge, inside the offset that getItemOffsets
                // reserves.
                val top = childView.bottom
                val bottom = top + dividerSize
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    private fun drawGridVerticalDividers(c: Canvas, parent: RecyclerView, spanCount: Int) {
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            //只绘制右分割线
            val childView = parent.getChildAt(index)
            if (index % spanCount != spanCount - 1) {
                val left = childView.right
                val right = left + dividerSize
                // The last column is skipped above, and first-row lines start below the top inset.
                val top = if (index < spanCount) childView.top + paddingTop else childView.top
                val bottom: Int
                // Lines outside the last row run dividerSize past the cell so they meet the next
                // row's line. Last-row lines end paddingBottom above the cell bottom, using the
                // same test as isLastRow.
                bottom = if (childCount % spanCount == 0) {
                    if (index < childCount - spanCount) childView.bottom + dividerSize else childView.bottom - paddingBottom
                } else {
                    if (index < childCount - childCount % spanCount) childView.bottom + dividerSize else childView.bottom - paddingBottom
                }
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    /**
     * 是否是网格最后一行
     * @param index 下标
     * @param spanCount 网格每行列数
     * @param childCount 子view的个数
     * @return boolean
     */
    private fun isLastRow(index: Int, spanCount: Int, childCount: Int): Boolean {
        // A partial last row holds childCount % spanCount cells, and a full one holds spanCount.
        // With 3 spans, 7 children mark only index 6, and 6 children mark indices 3 to 5.
        return if (childCount % spanCount == 0) {
            index >= childCount - spanCount
        } else {
            index >= childCount - childCount % spanCount
        }
    }

    /**
     * 分割线尺寸
     */
    fun setDividerSize(size: Int): DividerItemDecoration {
        // The input is dp: 1 at density 3 becomes 3.5 and truncates to 3 px.
        dividerSize = dpToPx(size.toFloat()).toInt()
        return this
    }

    fun setHorizontalPadding(padding: Int): DividerItemDecoration {
        return setHorizontalPadding(padding, padding)
    }

    /**
     * Left and right insets in dp. They set the divider ends in vertical lists and in the outer
     * grid columns.
     */
    fun setHorizontalPadding(start: Int, end: Int): DividerItemDecoration {
        paddingLeft = dpToPx(start.toFloat()).toInt()
        paddingRight = dpToPx(end.toFloat()).toInt()
        return this
    }

    fun setVerticalPadding(padding: Int): DividerItemDecoration {
        return setVerticalPadding(padding, padding)
    }

    /**
     * Top and bottom insets in dp. They set the divider ends in horizontal lists and in the first
     * and last grid rows.
     */
    fun setVerticalPadding(start: Int, end: Int): DividerItemDecoration {
        paddingTop = dpToPx(start.toFloat()).toInt()
        paddingBottom = dpToPx(end.toFloat()).toInt()
        return this
    }

    init {
        divider = ColorDrawable()
        divider.color = color
    }
}

/*
 * Snap helper that pages a RecyclerView by aligning the chosen item's start edge with the start
 * padding, instead of centering it as LinearSnapHelper does. findSnapView picks the first visible
 * item if at least half of it shows and otherwise picks the next item. It returns null once the
 * last item is fully visible, so the list can rest at its end. calculateDistanceToFinalSnap then
 * gives the pixels to scroll. OrientationHelpers are cached per axis.
 */
package cn.teldatro.youxuanapp.common.widget

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

class PagingSnapHelper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // An item starting 50 px after the padding edge gives 50, so scrolling by that moves it
        // back to the edge; an item cut off by 20 px gives -20.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * An axis the layout manager cannot scroll gets 0, so a vertical list returns [0, dy].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            // 处理横向分页
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            // 处理竖向分页
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical is checked first, so a manager that scrolls both ways snaps on the vertical
        // axis only.
        return if (layoutManager.canScrollVertically()) {
            // 处理竖向分页
            findSnapViewFor(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            // 处理横向分页
            findSnapViewFor(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            super.findSnapView(layoutManager)
        }
    }

    private fun findSnapViewFor(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem = layoutManager
                .findLastCompletelyVisibleItemPosition() ==
                layoutManager.getItemCount() - 1
            // NO_POSITION means nothing is visible; a null result means no snap happens.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                null
            } else {
                val child = layoutManager.findViewByPosition(firstChild)
                // 首个可见条目满足条件时吸附到它，否则吸附到下一个条目
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                    child
                } else {
                    if (layoutManager
                            .findLastCompletelyVisibleItemPosition() ==
                        layoutManager.getItemCount() - 1
                    ) {
                        null
                    } else {
                        layoutManager.findViewByPosition(firstChild + 1)
                    }
                }
            }
        } else {
            // Managers that are not LinearLayoutManager fall back to LinearSnapHelper's own
            // choice.
            super.findSnapView(layoutManager)
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val verticalHelper0 = verticalHelper
        if (verticalHelper0 == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else {
            // Rebuilt whenever its layoutManager is not the same instance as the given one.
            if (verticalHelper0.layoutManager !== layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        }

        // Not null here, because both branches above either keep the cached helper or assign a new
        // one.
        return verticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val horizontalHelper0 = horizontalHelper
        if (horizontalHelper0 == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            if (horizontalHelper0.layoutManager !== layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        }

        return horizontalHelper!!
    }
}

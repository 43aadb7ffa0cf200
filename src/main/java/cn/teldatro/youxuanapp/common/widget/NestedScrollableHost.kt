/*
 * FrameLayout wrapper that decides, during touch interception, whether the nearest ViewPager2
 * ancestor may take a gesture from this host's first child. On DOWN it stops ancestors from
 * intercepting. On a MOVE past the touch slop it hands the gesture back to the pager when the drag
 * runs mostly across the child's axis, or runs along that axis where the child cannot scroll
 * further. The host itself never intercepts, because super's result is returned unchanged.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.sign

class NestedScrollableHost(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var lastX = 0f
    private var lastY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Parameter offset in a single axis; positive = forward, negative = backward
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta gives direction -1, which asks whether the content can still scroll
        // back toward its start.
        val direction = -delta.sign.toInt()
        val child = child

        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical constants; a missing child counts
            // as unable to scroll.
            0 -> child?.canScrollHorizontally(direction) ?:false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    init {
        context.apply {
            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun getParentViewPager():ViewPager2? {
        var v = parent as? View

        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }

        return v as? ViewPager2
    }

    private fun handleParentIntercept(e:MotionEvent) {
        getParentViewPager()?.let {
            val orientation = it.orientation
            // If the child cannot scroll either way, interception is left to the pager.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                lastX = e.x
                lastY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                // lastX and lastY are set only on DOWN, so these deltas run from the touch-down
                // point.
                val dx = e.x - lastX
                val dy = e.y - lastY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // The component along the pager axis is halved: on a horizontal pager dx=40 and
                // dy=10 become 20 and 10, and with a slop of 16 this counts as a drag along the
                // pager axis.
                val scaleDx = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
                val scaleDy = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f

                if (scaleDx > touchSlop || scaleDy > touchSlop) {
                    if (isVpHorizontal == (scaleDy > scaleDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }
}

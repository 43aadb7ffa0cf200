/*
 * FrameLayout row whose topmost non-drag child, the surface, is dragged sideways by a
 * ViewDragHelper to uncover drag views pinned at the left or right edge. Touches reach the helper
 * through onInterceptTouchEvent and onTouchEvent. A drag is clamped to the width of the view being
 * revealed. On release the surface settles fully open or back to 0, and computeScroll animates the
 * settling. onLayout pins each drag view to its edge after the frame has laid out the children.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import java.util.EnumMap

/**
 * Swipe-to-reveal row. The last child that is not a drag view is the surface; a view added with
 * addDrag lies under the surface at that edge and shows when the surface is swiped away from it.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class SwipeDirection { Left, Right }

    /**
     * Holds one drag view per edge; adding another for the same edge replaces the first.
     */
    private val dragViews = EnumMap<SwipeDirection, View>(SwipeDirection::class.java)

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === surfaceView()

        // A range above 0 lets the helper capture horizontal drags of the surface.
        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // The surface's left edge stays between minus the right drag view's width and the left
            // drag view's width; a 120 px right view and no left view allows -120 to 0.
            val min = -(dragViews[SwipeDirection.Right]?.width ?: 0)
            val max = dragViews[SwipeDirection.Left]?.width ?: 0
            return left.coerceIn(min, max)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left
            val target = when {
                // A drag past half the width opens the row fully. With a 120 px right view, a
                // release at left -70 settles at -120, and a release at -50 goes back to 0.
                left < 0 && -left > (dragViews[SwipeDirection.Right]?.width ?: 0) / 2 ->
                    -(dragViews[SwipeDirection.Right]?.width ?: 0)
                left > 0 && left > (dragViews[SwipeDirection.Left]?.width ?: 0) / 2 ->
                    dragViews[SwipeDirection.Left]?.width ?: 0
                else -> 0
            }
            dragHelper.settleCapturedViewAt(target, releasedChild.top)
            invalidate()
        }
    })

    /**
     * view is a child of this layout revealed from the given edge.
     */
    fun addDrag(direction: SwipeDirection, view: View) {
        dragViews[direction] = view
        requestLayout()
    }

    /**
     * Slides the surface back over the drag views.
     */
    fun close() {
        val surface = surfaceView() ?: return
        if (surface.left == 0) return
        // Animates only once the row is laid out; otherwise, or when the helper has nothing to
        // move, the surface is shifted straight back to 0.
        if (isLaidOut && dragHelper.smoothSlideViewTo(surface, 0, surface.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            surface.offsetLeftAndRight(-surface.left)
        }
    }

    private fun surfaceView(): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (!dragViews.containsValue(child)) return child
        }
        return null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        dragViews[SwipeDirection.Right]?.let {
            it.layout(width - paddingRight - it.measuredWidth, it.top, width - paddingRight, it.bottom)
        }
        dragViews[SwipeDirection.Left]?.let {
            it.layout(paddingLeft, it.top, paddingLeft + it.measuredWidth, it.bottom)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}

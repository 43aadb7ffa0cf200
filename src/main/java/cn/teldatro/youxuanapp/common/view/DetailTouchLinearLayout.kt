/*
 * Layout that takes every touch from its children and turns taps into region indexes. setRect
 * supplies rectangles in this view's coordinates. A gesture whose up point lies within 50 px of
 * its down point on both axes reports, through mListener, the index of each rectangle that
 * contains the up point.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import cn.teldatro.youxuanapp.common.callback.IndexCallback
import cn.teldatro.youxuanapp.common.utils.density.dpToPx

class DetailTouchLinearLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (debugDraw) {
            mPaint.color = Color.RED
            mPaint.style = Paint.Style.FILL
            mPaint.strokeWidth = 20.dpToPx().toFloat()
        }
    }

    var mListener: IndexCallback? = null
    private var rects: List<Rect>? = null
    private val mPaint by lazy {
        Paint()
    }
    private var debugDraw = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Intercepting every event means child views never receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Consuming the down event is what makes the later up event reach this view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Example: a down at (100,100) and an up at (130,140) is a tap; an up at (100,160)
                // has moved 60 px and reports nothing.
                if (Math.abs(event.x - downX) < 50f && Math.abs(event.y - downY) < 50f) {
                    notifyRectClicked(event.x.toInt(), event.y.toInt())
                    return true
                } else {
                    return false
                }
            }
            else -> {
                return true
            }
        }
    }

    private fun notifyRectClicked(x: Int, y: Int) {
        // Overlapping rectangles each report, in list order; a null list or no match reports
        // nothing.
        rects?.forEachIndexed { index, rect ->
            if (rect.contains(x, y)) {
                mListener?.onIndexChanged(index)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (debugDraw) {
            rects?.forEach {
                canvas.drawRect(it, mPaint)
            }
        }
    }

    fun setRect(rectLists: List<Rect>?) {
        rects = rectLists
    }
}

/*
 * Sums consecutive same-direction dy values from ScrollDirectionListener and calls a threshold
 * callback once the sum passes the paging touch slop, clearing it when scrolling goes idle.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * A {@link RecyclerView#OnScrollListener} which behaves like {@link ScrollDirectionListener}
 * but it will also listen when the scroll has reached the touch slop.
 */
abstract class TouchSlopScrollListener(context: Context) : ScrollDirectionListener() {

    private val touchSlop: Int
    private var scrollDelta: Int = 0

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledPagingTouchSlop
    }

    final override fun onScrolledDown(dy: Int) {
        var d = dy
        // Only a same-direction sum is carried: with a slop of 16, down moves of 10 and 10 give 20
        // and fire, and every later down move fires again, while an up move restarts from its own
        // dy.
        if (scrollDelta > 0) {
            d += scrollDelta
        }

        scrollDelta = d
        if (d > touchSlop) {
            onScrollDownThreshold()
        }
    }

    abstract fun onScrollDownThreshold()

    final override fun onScrolledUp(dy: Int) {
        var d = dy
        if (scrollDelta < 0) {
            d += scrollDelta
        }

        scrollDelta = d
        if (d < -touchSlop) {
            onScrollUpThreshold()
        }
    }

    abstract fun onScrollUpThreshold()

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollDelta = 0
        }
    }
}

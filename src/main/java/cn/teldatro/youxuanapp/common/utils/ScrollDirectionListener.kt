package cn.teldatro.youxuanapp.common.utils

import androidx.recyclerview.widget.RecyclerView

abstract class ScrollDirectionListener : RecyclerView.OnScrollListener() {

    /**
     * Top and bottom are exclusive: a list that cannot scroll either way reports only
     * onReachedTop. A dy of 0 reaches only onScrolledBy.
     */
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Cannot scroll further up: the list is at its top
        if (!recyclerView.canScrollVertically(-1)) {
            onReachedTop()
        } else if (!recyclerView.canScrollVertically(1)) { // -1 is for upwards scroll; 1 for downwards scroll
            onReachedBottom()
        }

        if (dy < 0) {
            onScrolledUp(dy)
        } else if (dy > 0) {
            onScrolledDown(dy)
        }

        onScrolledBy(dy)
    }

    open fun onScrolledUp(dy: Int) {}

    open fun onScrolledDown(dy: Int) {}

    open fun onReachedBottom() {}

    open fun onScrolledBy(dy: Int) {
    }

    open fun onReachedTop() {}
}

/*
 * A LinearLayoutManager whose smooth scroll brings the target item to the centre of the
 * RecyclerView instead of just into view.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns how far to move so the view's centre meets the box's centre; snapPreference is
         * ignored. Box 0..1000 with the view at 800..1000 gives 500 - 900 = -400, shifting the
         * view 400px toward the start.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            //让选中的child居中
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val context = recyclerView!!.context
        val smoothScroller = CenterSmoothScroller(context)
        // The scroller searches for this adapter position and applies calculateDtToFit once the
        // view is laid out.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}

/*
 * Item decoration that splits a horizontal gap between grid columns and adds a vertical gap above
 * every row after the first. Both gaps are resolved once, at construction, from dimension
 * resources.
 */
package cn.teldatro.youxuanapp.common.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teldatro.youxuanapp.common.AppContextHolder

class GridSpacingItemDecoration @JvmOverloads constructor(
    private val horizontalSpaceRes: Int = 0,
    private val verticalSpaceRes: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * A resource id of 0 or below means no spacing; otherwise the dimension is converted to whole
     * pixels through the application context.
     */
    private val horizontalSpacing: Int = if (horizontalSpaceRes > 0)
        AppContextHolder.getInstance().resources.getDimensionPixelSize(horizontalSpaceRes) else 0

    private val verticalSpacing: Int = if (verticalSpaceRes > 0)
        AppContextHolder.getInstance().resources.getDimensionPixelSize(verticalSpaceRes) else 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.spanCount
            }

            is StaggeredGridLayoutManager -> {
                layoutManager.spanCount
            }

            else -> {
                // Other layout managers count as one column, which gives left 0 and right 0.
                1
            }
        }
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Every item gets spacing*(spanCount-1)/spanCount in total, so columns keep equal width;
        // with 3 spans and 30 px, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}

/*
 * Adds horizontal gaps around grid items based on each item's column, the adapter position modulo
 * spanCount. The first column gets edgeSpacing on the left and the last column gets it on the
 * right. Sides between columns get half of spacing each, so adjacent items add up to one full gap.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;
    private int spanCount;

    public GridSpacingItemDecoration(int edgeSpacing, int spacing, int spanCount) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3, edgeSpacing 16 and spacing 10, position 4 is in column 1 and gets 5 on
        // each side, while position 5 gets left 5 and right 16. With spanCount 1 every item takes
        // the first branch. Top and bottom are never set.
        int childIndex = parent.getChildAdapterPosition(child);
        if(parent.getChildCount() > 0) {
            if(childIndex % spanCount == 0) {
                outRect.left = edgeSpacing;
                outRect.right = spacing / 2;
            } else if(childIndex % spanCount == (spanCount-1)) {
                outRect.left = spacing / 2;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
    }
}

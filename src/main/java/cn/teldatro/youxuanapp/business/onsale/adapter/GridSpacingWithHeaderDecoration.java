/*
 * Works like the plain grid spacing decoration, except that adapter position 0 is a full-width
 * header. The header only gets a bottom gap of edgeSpacing. Every later item has its position
 * shifted down by one before the column is worked out, so the grid columns line up as if the
 * header were absent.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理第一个item是其它布局的情况
 */
public class GridSpacingWithHeaderDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;
    private int spanCount;

    public GridSpacingWithHeaderDecoration(int edgeSpacing, int spacing, int spanCount) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        int childIndex = parent.getChildAdapterPosition(child);
        // The header returns early, so its left and right offsets are never set.
        if(childIndex == 0)
        {
            outRect.bottom = edgeSpacing;
            return;
        }
        // After the shift, position 1 becomes index 0 and gets the left edge gap. With spanCount
        // 2, position 2 becomes index 1 and gets the right edge gap.
        childIndex--;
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

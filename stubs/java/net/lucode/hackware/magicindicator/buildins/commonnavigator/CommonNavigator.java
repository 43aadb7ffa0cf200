// Stand-in for MagicIndicator's CommonNavigator (not served here): the adapter's title views in a horizontal scroll row over its indicator, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean attached;
    private int leftPadding;
    private int rightPadding;
    private boolean enablePivotScroll;
    private boolean smoothScroll = true;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastPosition;
    private float lastOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) {
                build();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /** Keeps the selected title at scrollPivotX of the width while the pager scrolls, not only on selection. */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    private IPagerTitleView title(int index) {
        return titleContainer == null || index < 0 || index >= titleContainer.getChildCount()
                ? null : (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void build() {
        removeAllViews();
        positions.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicator = null;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Object title = adapter.getTitleView(getContext(), i);
                if (title instanceof View) {
                    // Titles always wrap their content inside a horizontal scroll row. The
                    // library's adjust mode, which spreads the titles across the width by the
                    // adapter's weights without scrolling, has no counterpart in this stub.
                    titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            indicator = adapter.getIndicator(getContext());
        }
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int n = count();
        currentIndex = n == 0 ? 0 : Math.min(currentIndex, n - 1);
        lastPosition = currentIndex;
        lastOffset = 0f;
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = title(i);
            if (i == currentIndex) {
                title.onSelected(i, n);
                title.onEnter(i, n, 1f, true);
            } else {
                title.onDeselected(i, n);
                title.onLeave(i, n, 1f, true);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < count(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = titleContainer.getLeft() + v.getLeft();
            data.mTop = v.getTop();
            data.mRight = titleContainer.getLeft() + v.getRight();
            data.mBottom = v.getBottom();
            int contentWidth = v.getWidth();
            // Any TextView title is measured by its text width, and that width is centred in the
            // title. The library takes content edges only from titles that implement its
            // measurable-title interface, and uses the title's own edges for all others.
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                contentWidth = Math.min(contentWidth, (int) text.getPaint().measureText(text.getText().toString()));
            }
            data.mContentLeft = data.mLeft + (v.getWidth() - contentWidth) / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(lastPosition, lastOffset, 0);
        }
        scrollToPivot(lastPosition, lastOffset, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = count();
        if (n == 0) {
            return;
        }
        boolean leftToRight = position + positionOffset >= lastPosition + lastOffset;
        lastPosition = position;
        lastOffset = positionOffset;
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = title(i);
            if (i == position) {
                title.onLeave(i, n, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, n, positionOffset, leftToRight);
            } else {
                title.onLeave(i, n, 1f, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (enablePivotScroll) {
            scrollToPivot(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int n = count();
        if (n == 0 || position < 0 || position >= n) {
            return;
        }
        if (position != currentIndex && currentIndex < n) {
            title(currentIndex).onDeselected(currentIndex, n);
        }
        currentIndex = position;
        title(position).onSelected(position, n);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0f, 0);
        }
        scrollToPivot(position, 0f, smoothScroll);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void scrollToPivot(int position, float offset, boolean smooth) {
        if (scrollView == null || positions.isEmpty() || position >= positions.size()) {
            return;
        }
        float center = positions.get(position).horizontalCenter();
        if (offset > 0 && position + 1 < positions.size()) {
            center += (positions.get(position + 1).horizontalCenter() - center) * offset;
        }
        int x = (int) (center - scrollView.getWidth() * scrollPivotX);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Keeps references to a toolbar with its title text, a SmartRefreshLayout, a RecyclerView and an
 * image view, all located by layout id under a ConstraintLayout root. A PopularMainViewModel can
 * be passed under variable id 21. However, setViewModel keeps nothing and executeBindings only
 * clears the dirty flags, so no view content is set by this class.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.popular.PopularMainViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerPageBinding extends RefreshListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    /**
     * The body is empty: the model passed here is not stored, and no later bind pass reads it.
     */
    public void setViewModel(PopularMainViewModel popularMainViewModel) {
    }

    public RecyclerPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 6-slot array has the root at slot 0 and the five ids from the static block at slots
        // 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private RecyclerPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slot numbers follow viewsWithIds: 4 is recycler, 3 refresh_layout, 1 toolbar, 2
        // toolbarTitle and 5 top.
        super(bindingComponent, view, 0, (RecyclerView) boundViews[4], (SmartRefreshLayout) boundViews[3], (Toolbar) boundViews[1], (TextView) boundViews[2], (ImageView) boundViews[5]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag ever set, so hasPendingBindings is true only between
            // invalidateAll and the next executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids other than 21 return false, so the caller knows this binding did not take the
        // variable.
        if (21 != i) {
            return false;
        }
        setViewModel((PopularMainViewModel) obj);
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind pass, since no stored value exists to write to
            // the views.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbarTitle, 2);
        viewsWithIds.put(R.id.refresh_layout, 3);
        viewsWithIds.put(R.id.recycler, 4);
        viewsWithIds.put(R.id.top, 5);
    }
}

/*
 * Binds a layout rooted in a FrameLayout that has no variables, no observed fields and no views
 * mapped by id, so a binding pass only clears its dirty flag.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * fragment_more_promotion: a layout with no variables or expressions; only its root is kept.
 */
public class RecyclerRefreshBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public RecyclerRefreshBinding2(DataBindingComponent bindingComponent, View view) {
        // One slot is enough: with no includes and no id map, mapBindings finds only the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBinding2(DataBindingComponent bindingComponent, View view, Object[] record) {
        super(bindingComponent, view, 0);
        rootLayout = (FrameLayout) record[0];
        // Clears the layout tag that mapBindings read, so the view no longer carries it.
        rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first binding pass; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}

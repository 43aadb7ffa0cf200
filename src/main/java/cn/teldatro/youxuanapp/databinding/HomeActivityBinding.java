/*
 * Binds the home screen layout: mapBindings collects the root SmartRefreshLayout2 and five views
 * with ids into an array, and the private constructor hands them to RefreshBaseBinding in the
 * order it expects. A dirty-flag field tracks whether a rebind is pending. invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. setVariable accepts only the view model id.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;
import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

import com.google.android.material.appbar.AppBarLayout;

public class HomeActivityBinding extends RefreshBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so ids
        // start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.luban_recycler, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.top, 5);
    }

    /**
     * Starts at -1 (every bit set) so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public HomeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in 0 plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout2) bindings[0]
                , (ImageView) bindings[5]
        );
        // Clears the tag the layout put on the root before setRootTag links that root view to this
        // binding.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here; any non-zero value makes hasPendingBindings return true
            // until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 21 is the variable id this binding accepts; any other id returns false so the caller
        // knows the variable was not taken.
        if (21 == variableId) {
            setViewModel((HomePagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(HomePagerViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported and nothing is
        // rebound from it.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same lock as invalidateAll so a concurrent invalidate is not lost
            // halfway; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}

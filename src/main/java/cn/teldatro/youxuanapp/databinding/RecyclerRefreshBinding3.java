/*
 * Binds the service record list screen. The refresh layout and the record list are found by id
 * into slots 1 and 2 and exposed as final fields, while the root at slot 0 only has its tag
 * cleared. No expressions exist, so a binding pass only clears the dirty flag.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_service_record_list: a refresh layout around the record list. The layout
 * binds no variable, so a binding pass only clears the dirty state.
 */
public class RecyclerRefreshBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the indexes read in the constructor; the casts there fail if an
        // id points at a view of another type.
        sViewsWithIds.put(R.id.smartRl, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final SmartRefreshLayout smartRl;
    public final BaseRecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public RecyclerRefreshBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.smartRl = (SmartRefreshLayout) bindings[1];
        this.recyclerView = (BaseRecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, after the fields have been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

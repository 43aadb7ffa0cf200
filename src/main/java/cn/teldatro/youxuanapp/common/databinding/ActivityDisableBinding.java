/*
 * The binding keeps a single dirty bit. The constructor maps the one root view, clears its tag,
 * records the binding on the root and calls invalidateAll, which sets the bit and requests a
 * rebind. executeBindings then resets the bit to zero, and hasPendingBindings reports true until
 * that pass has run.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_disable. The layout binds no variable, so a binding pass only clears the dirty state.
 */
public class ActivityDisableBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The field starts at -1, every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityDisableBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of views to map: only the root, which lands at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityDisableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, so nothing here triggers onFieldChange.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // This records the binding on the root so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id, including BR.spec and BR.viewModel, returns false, telling the caller
        // that this layout took nothing.
        return false;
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

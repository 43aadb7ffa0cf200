/*
 * Concrete binding for a layout whose root is a single TextView with no bound variables. It maps
 * the root, passes it to TextItemBinding, and its bind pass only clears the dirty flag.
 * invalidateAll and the constructor set that flag, and hasPendingBindings reports it until
 * executeBindings runs.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Nonzero while a rebind is pending: 1 after invalidateAll and 0 after executeBindings.
     */
    private long dirtyFlags;

    public SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses one slot, where slot 0 is the root TextView; no ids or included layouts
        // are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, so callers see any variable as
        // accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Starts at -1, then invalidateAll below sets it to 1 and requests the first pass.
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

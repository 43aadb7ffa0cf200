/*
 * Concrete binding for the empty-cart layout, which has no variables and no observed data. The
 * constructor maps the inflated views, tags the root and marks the binding dirty. executeBindings
 * then only clears the flags, so a rebind changes nothing on screen.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.moduleshop.ViewIds;

public class ShopCartEmptyBindingImpl extends ShopCartEmptyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.emptyLayout, 1);
    }
    private final ConstraintLayout rootView;

    public ShopCartEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sizes the bindings array at 2: slot 0 holds the root and slot 1 the view mapped through
        // viewIds (emptyLayout).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private ShopCartEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, 0x1, so the first executeBindings pass runs; until then
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as accepted. Nothing is stored because this layout binds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

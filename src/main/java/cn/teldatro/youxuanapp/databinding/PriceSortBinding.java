/*
 * Binding for the price and discount sort bar that only maps views for PriceFilterBinding; it
 * binds no variables and observes no fields. The id table fills slots 1 to 7, slot 0 is the root,
 * and the constructor passes the slots to the parent in a different order. Because there are no
 * expressions, executeBindings only clears the flag set by invalidateAll.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class PriceSortBinding extends PriceFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the array that mapBindings returns; they must match the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.tv_all, 1);
        sViewsWithIds.put(R.id.ll_price, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.iv_price, 4);
        sViewsWithIds.put(R.id.ll_discount, 5);
        sViewsWithIds.put(R.id.tv_discount, 6);
        sViewsWithIds.put(R.id.iv_discount, 7);
    }

    public PriceSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PriceSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout is passed to the parent as its first view, so rootLayout here
        // is the parent's field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (ImageView) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[6]
                , (TextView) bindings[3]);
        this.mDirtyFlags = -1L;

        // rootLayout is assigned by the super call above, so it is non-null here.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With nothing to bind, this single bit only marks a binding pass as pending.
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
        boolean variableSet = true;
        return variableSet;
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

/*
 * Binds a layout of four text views, found by the ids quality, price, style and afterSale in slots
 * 1 to 4, with the root ConstraintLayout in slot 0. No data is set on these views. The dirty flags
 * only record whether the single pass after invalidateAll has run, and executeBindings clears them
 * without binding anything.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class ProductSpecBinding extends BrandScoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quality, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.style, 3);
        sViewsWithIds.put(R.id.afterSale, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ProductSpecBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                5, sIncludes, sViewsWithIds));
    }
    private ProductSpecBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] record) {
        // The slots go to the base constructor in the order afterSale, price, quality, style.
        super(bindingComponent, view, 0, (TextView) record[4], (TextView) record[2], (TextView) record[1], (TextView) record[3]);
        rootLayout = (ConstraintLayout) record[0];
        rootLayout.setTag((Object) null);
        setRootTag(view);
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
        // No observed fields exist, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and ignores the value.
        return true;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

}

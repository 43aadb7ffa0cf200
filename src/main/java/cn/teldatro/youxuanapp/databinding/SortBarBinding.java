/*
 * Binding for the sort bar. The constructor maps four slots, the root in slot 0 and three
 * TextViews found by id, passes them to SortBarBaseBinding and schedules one bind. The layout
 * binds no expressions, so the dirty flag only marks that the first bind is pending, and
 * executeBindings clears it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class SortBarBinding extends SortBarBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_all goes to slot 1, tv_price to slot 2 and tv_discount to slot 3; slot 0 is the root.
    sViewsWithIds.put(R.id.tv_all, 1);
    sViewsWithIds.put(R.id.tv_price, 2);
    sViewsWithIds.put(R.id.tv_discount, 3);
  }

  // Use this constructor to create an instance
  public SortBarBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover indices 0 to 3.
    this(bindingComponent, root, mapBindings
        (bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SortBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow SortBarBaseBinding's parameter order (root, tvAll, tvDiscount, tvPrice), which
    // is why bindings[3] comes before bindings[2].
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
    // The root was found by its binding tag, which is cleared here before setRootTag stores the
    // binding on it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is nonzero, so hasPendingBindings reports true until the first executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind, because nothing in the layout reads a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

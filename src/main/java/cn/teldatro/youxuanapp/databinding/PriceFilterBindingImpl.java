/*
 * Concrete price filter binding whose mapBindings call fills eight slots: the root at 0 and the
 * seven id-mapped views at 1 to 7. The private constructor casts these slots in the base
 * constructor's order. The root arrives through the base field rootLayout, and its tag is then
 * cleared. No variable exists, so setVariable reports every id as accepted and executeBindings
 * only clears the flag that invalidateAll set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class PriceFilterBindingImpl extends PriceFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_all, 1);
    sViewsWithIds.put(R.id.ll_price, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.iv_price, 4);
    sViewsWithIds.put(R.id.ll_discount, 5);
    sViewsWithIds.put(R.id.tv_discount, 6);
    sViewsWithIds.put(R.id.iv_discount, 7);
  }

  private long mDirtyFlags = -1L;

  public PriceFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 8 slots: index 0 for the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PriceFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor: slot 0, then 7, 4, 5, 2, 1, 6 and 3.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true whatever the id, although nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0;
    }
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Binds a ConstraintLayout root that holds a SmartRefreshLayout and a RecyclerView. Both are
 * exposed through RecyclerRefreshBinding for the screen that owns them, and no variables are
 * bound. sViewsWithIds sends the two view ids to slots 1 and 2 of the bindings array, and
 * mapBindings puts the root in slot 0.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponBinding3 extends RecyclerRefreshBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  /**
   * Kept here because the superclass constructor is not given the root.
   */
  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    // Each entry maps a view id to the index in the bindings array that the constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.srlCoupon, 1);
    sViewsWithIds.put(R.id.rv, 2);
  }

  private long mDirtyFlags = -1L;

  public CouponBinding3(DataBindingComponent bindingComponent, View root) {
    // The count 3 covers the root plus the two views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CouponBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so the RecyclerView from slot 2 comes
    // before the refresh layout from slot 1.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(
      int variableId,
      Object variable) {
    // Every variable id is accepted with true, and the value is dropped.
    switch (variableId) {
      default:
        return true;
    }
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flag only; no view is updated.
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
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
}

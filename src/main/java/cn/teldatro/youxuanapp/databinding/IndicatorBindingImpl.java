/*
 * Maps a FrameLayout root and the MagicIndicator with id second_tab into ItemHomeSecondTabBinding,
 * and binds no data. Its dirty word only says whether a pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class IndicatorBindingImpl extends ItemHomeSecondTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // secondTab is slot 1. The FrameLayout root is slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.second_tab, 1);
  }

  // views
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public IndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array lives only for the constructor; afterwards only the views stored in fields are
    // kept.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private IndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, so onFieldChange never claims a change.
    super(bindingComponent, root, 0
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the root's binding tag lets setRootTag store this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings zeroes it.
      mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every id as accepted without storing the value.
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

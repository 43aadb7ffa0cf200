/*
 * Binds the preview layout, a LinearLayout root holding the LuBan frame and its touch area. It
 * maps the inflated views into three slots and passes slots 1 and 2 to the base class. There are
 * no variables or observed fields, so the dirty flag only tracks whether the first binding pass
 * has run.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class PreviewLayoutBinding extends HomeLubanBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The LinearLayout root is slot 0, the LuBan frame 1 and its touch area 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.luban_layout, 1);
    sViewsWithIds.put(R.id.ll_touch, 2);
  }

  // views
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills three slots: the tagged root at 0, and the two views matched by id at the
    // indexes set in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PreviewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the binding can be looked up from that view later.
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
      // Stays true from construction until the first executeBindings clears the flag.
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

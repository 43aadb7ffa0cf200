/*
 * Binding over several root views that extends FloatFullDiscountBinding and has no id map, so
 * every view it casts is found by its binding tag. The private constructor uses root[0] as the
 * base root and clears the tags of icon, discountText, container and badge. It then registers all
 * the roots with setRootTag. No variable is bound, so the flag cycle only clears itself.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBindingImpl extends FloatFullDiscountBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The map is null because no view in this layout is looked up by id.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  /**
   * The array must be non-empty, since root[0] is read. The 4 slots cover indices 0 to 3, which
   * are cast below.
   */
  public EmptyStateBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

  private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        );
    this.icon.setTag(null);
    this.discountText.setTag(null);
    this.container.setTag(null);
    this.badge.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

/*
 * Concrete binding for the brand page item that maps two views, keeps the root as a
 * NestedScrollableHost and hands the recycler at slot 1 to the base. It holds no variables, so
 * setVariable reports every id as accepted. executeBindings only clears the flag that
 * invalidateAll set in the constructor.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class BrandPageItemBindingImpl extends BrandPageItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
  }

  // views
  private final cn.teldatro.youxuanapp.common.widget.NestedScrollableHost nestedHost;

  private long mDirtyFlags = -1L;

  public BrandPageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 2 slots: the root at index 0 and the recycler from sViewsWithIds at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BrandPageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.nestedHost = (cn.teldatro.youxuanapp.common.widget.NestedScrollableHost) bindings[0];
    // Clears the tag that marked the root for mapBindings. setRootTag then ties this binding to
    // the root view.
    this.nestedHost.setTag(null);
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

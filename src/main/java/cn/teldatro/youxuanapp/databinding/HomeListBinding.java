/*
 * Binds a home list layout whose root view is itself the SmartRefreshLayout2, and passes it, a
 * RecyclerView and an ImageView to RefreshRecyclerBinding. mapBindings fills a three-slot array:
 * slot 0 is the root, and the id table assigns slots 1 and 2. No observables are registered, so
 * onFieldChange always returns false. The dirty flag only moves between the value invalidateAll
 * sets and zero after executeBindings.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;
import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

public class HomeListBinding extends RefreshRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.top, 2);
  }

  public HomeListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HomeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (SmartRefreshLayout2) bindings[0]
        , (ImageView) bindings[2]
        );
    // The root refresh layout sits in slot 0 and has no id entry, so it was found by its layout
    // tag. Clearing that tag here comes before setRootTag attaches this binding to the root.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 21 is the only variable accepted. For any other id, setVariable returns false so the
      // caller can try another binding.
      if (21 == variableId) {
        setHomeBean((HomePagerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setHomeBean(HomePagerViewModel HomeBean) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

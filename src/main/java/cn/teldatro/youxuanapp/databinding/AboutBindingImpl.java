/*
 * Concrete binding that maps the inflated view tree into an array, keeps the root RelativeLayout
 * and runs a dirty-flag cycle. The constructor calls invalidateAll, which sets a flag and requests
 * a rebind, and executeBindings then clears that flag. setVariable routes only id 32 to setAbout.
 * setAbout stores nothing, so no view gets data from the AboutViewModel.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.about.AboutViewModel;

public class AboutBindingImpl extends AboutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These are array slots for views found by id. Slot 0 is the root, so mapBindings needs room
    // for 3 entries.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.rv_about, 2);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * All bits are set until invalidateAll in the constructor replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 sits one bit above the bit a single variable would use. Any nonzero value keeps
      // hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 32 is the id of the layout's binding variable
    if (32 == variableId) {
      setAbout((AboutViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAbout(AboutViewModel About) {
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

  private AboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

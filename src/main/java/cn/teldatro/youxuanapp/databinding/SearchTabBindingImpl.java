/*
 * Concrete search tab binding that maps four slots: the root at 0, the included search bar at 1,
 * the sliding tab layout at 2 and the ViewPager at 3. During construction the included layout is
 * turned into its own SearchBarLayoutBinding. No variable is bound, so the flag cycle only clears
 * itself.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class SearchTabBindingImpl extends SearchTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_search, 1);
    sViewsWithIds.put(R.id.tab_indicator, 2);
    sViewsWithIds.put(R.id.vp_content, 3);
  }

  private long mDirtyFlags = -1L;

  public SearchTabBindingImpl(DataBindingComponent bindingComponent, View root) {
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

  private SearchTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , bindings[1] != null ? SearchBarLayoutBinding.bind((android.view.View) bindings[1]) : null
        , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    // Clears the mapping tag on the root, which is slot 0 and the base field clRoot.
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

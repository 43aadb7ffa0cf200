/*
 * Maps the layout's root, tab strip and pager into fields. The tab strip and pager go to the
 * superclass, and the root stays here. Because no view takes a value from data, each binding pass
 * only clears the dirty flag.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.couponcenter.ProblemListViewModel;

/**
 * Binding of activity_problem_list (the help centre's category tabs over their pages). The view
 * model is set but nothing in the layout reads it.
 */
public class SlidingTabBinding2 extends SlidingTabBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tl, 1);
    // Both views are found by id, and slot 0 is the root, which gives the 3 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.vp_content, 2);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SlidingTabBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit. Any nonzero value keeps hasPendingBindings true until
      // the next pass.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 21 is this layout's id for the view model, and other ids return false.
    if (21 == variableId) {
      setViewModel((ProblemListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ProblemListViewModel viewModel) {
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

  private SlidingTabBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.flyco.tablayout.SlidingTabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues a first pass, which here just clears the flag.
    invalidateAll();
  }
}

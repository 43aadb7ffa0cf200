/*
 * Maps the root LinearLayout and three id'd views (the bottom bar, the RecyclerView and the
 * SmartRefreshLayout) into the ListRefreshBinding fields, and binds no data. Its dirty word only
 * records whether a pass is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.couponcenter.EquityCenterViewModel;

/**
 * Binding of activity_equity_center (the equity centre's list and its history bar). The view
 * model is set but nothing in the layout reads it.
 */
public class EquityListBindingImpl extends ListRefreshBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 3 of the array that mapBindings fills. Slot 0 is the root, which is
    // why four slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomLayout, 1);
    sViewsWithIds.put(R.id.rv, 2);
    sViewsWithIds.put(R.id.srlEquity, 3);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, so a pass counts as pending until the constructor's invalidateAll narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public EquityListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag ever set. Any non-zero value keeps hasPendingBindings true until the
      // next executeBindings.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 2 is taken as the view model and reported as accepted; any other id is refused.
    if (2 == variableId) {
      setViewModel((EquityCenterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EquityCenterViewModel viewModel) {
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

  private EquityListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the order of the base constructor's parameters. A view whose id is missing
    // from the layout leaves its slot null.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag that mapBindings matched on lets setRootTag store this binding on the root
    // instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, after which the pending flag is clear.
    invalidateAll();
  }
}

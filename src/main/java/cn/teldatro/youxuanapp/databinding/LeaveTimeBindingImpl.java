/*
 * Concrete binding that maps the root ConstraintLayout, the banner and the LeaveTimeView into
 * three slots, then runs a dirty-flag cycle started by invalidateAll in the constructor.
 * setVariable accepts only id 14 and forwards it to setLeaveTime. setLeaveTime stores nothing and
 * marks nothing dirty, so the MorePromotionViewModel never reaches a view and executeBindings only
 * clears the flags.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.promotion.viewmodel.MorePromotionViewModel;

public class LeaveTimeBindingImpl extends LeaveTimeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBanner, 1);
    sViewsWithIds.put(R.id.lv_time, 2);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * All bits are set until invalidateAll in the constructor replaces the value.
   */
  private long mDirtyFlags = -1L;

  public LeaveTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 3 slots: the root at 0, ivBanner at 1 and lv_time at 2, as set in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the all-invalid bit. hasPendingBindings stays true until executeBindings resets it
      // to 0.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 14 is the id of the layout's binding variable
    if (14 == variableId) {
      setLeaveTime((MorePromotionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLeaveTime(MorePromotionViewModel LeaveTime) {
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

  private LeaveTimeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (cn.teldatro.youxuanapp.common.view.LeaveTimeView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

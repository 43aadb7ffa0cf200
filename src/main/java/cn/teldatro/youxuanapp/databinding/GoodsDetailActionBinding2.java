/*
 * Sets one click listener on two LinearLayouts, taken from an ObservableField of OnClickListener
 * on GoodsDetailViewModel. setViewModel sets bit 2 and schedules a rebind. executeBindings reads
 * the field, registers it as observed slot 0 and applies its current value to both layouts. When
 * the field later changes, onFieldChange sends the change to onClickListenerChanged, which sets
 * bit 1 so the next pass reapplies the listener. Bit 4 marks a full invalidation.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public class GoodsDetailActionBinding2 extends GoodsDetailActionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public GoodsDetailActionBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 3 covers the root at slot 0 and the two layouts at slots 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GoodsDetailActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed local fields; it matches the single registration slot 0 used in
    // executeBindings.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
    );
    this.firstLayout.setTag(null);
    this.actionLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only the _all notification marks the listener dirty; any other field id returns false and
   * schedules nothing.
   */
  private boolean onClickListenerChanged(ObservableField<View.OnClickListener> clickListeners,
      int clickListenersFieldId) {
    if (clickListenersFieldId == androidx.databinding.library.baseAdapters.BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onClickListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      // 32 is this layout's id for the view model variable; other ids return false.
      case 32: {
        setViewModel((GoodsDetailViewModel) variable);
        return true;
      }
    }
    return false;
  }

  public void setViewModel(GoodsDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    GoodsDetailViewModel viewModel = this.viewModel;
    ObservableField<View.OnClickListener> clickListeners = null;
    android.view.View.OnClickListener clickListenersGetValue = null;

    // The mask 0x7 covers bits 1, 2 and 4, so a listener change, a new view model or a full
    // invalidation each rereads the field.
    if ((dirtyFlags & 0x7L) != 0) {


        // read viewModel.clickListeners
        clickListeners = (viewModel != null) ? viewModel.getClickListeners() : null;
        // Registration runs on every pass, so the field of a newly set view model takes over slot
        // 0.
        updateRegistration(0, clickListeners);


        // A null view model or field leaves the listener null, and setting null clears any earlier
        // listener on both layouts.
        if (clickListeners != null) {
          // read viewModel.clickListeners.get()
          clickListenersGetValue = clickListeners.get();
        }
    }

    if ((dirtyFlags & 0x7L) != 0) {

      this.firstLayout.setOnClickListener(clickListenersGetValue);
      this.actionLayout.setOnClickListener(clickListenersGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}

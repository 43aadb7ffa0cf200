/*
 * Binds one TextView's click handler to the ObservableField that the view model exposes.
 * setViewModel, or a change in that field, sets a dirty bit and requests a rebind. executeBindings
 * then re-registers the field under local id 0 and puts its current listener on the view, or null
 * when the view model or the field is absent.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

/**
 * item_n_goods_detail_more: the "more recommendations" row, whose tap goes to the view model's
 * clickListeners. Bits are 1 for clickListeners, 2 for the view model and 4 for the initial pass.
 */
public class GoodsDetailActionBinding3 extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * There are no id'd views. The root and llMore are found by their binding tags and fill the two
   * slots requested.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  public final TextView llMore;
  protected GoodsDetailViewModel viewModel;
  private long mDirtyFlags = -1L;

  public GoodsDetailActionBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GoodsDetailActionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, for the clickListeners observable.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.llMore = (TextView) bindings[1];
    this.llMore.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 32 is the id this layout uses for the view model; every other id is refused.
    if (variableId == 32) {
      setViewModel((GoodsDetailViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(GoodsDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    // Notifies with the same id that setVariable accepts, then schedules a pass.
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is clickListeners. A change sets bit 1, so the next pass reads the new
    // listener.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsDetailViewModel viewModel = this.viewModel;
    ObservableField<View.OnClickListener> clickListeners = null;
    View.OnClickListener clickListener = null;
    // 0x7 covers all three bits, so any reason for being dirty rebinds the listener.
    if ((dirtyFlags & 0x7L) != 0) {
      clickListeners = viewModel != null ? viewModel.getClickListeners() : null;
      // Re-registering with the current field moves the observer when the view model has changed;
      // passing null drops it.
      updateRegistration(0, clickListeners);
      if (clickListeners != null) {
        clickListener = clickListeners.get();
      }
      // A null listener clears any earlier one, so a missing view model leaves the row with no tap
      // handler.
      this.llMore.setOnClickListener(clickListener);
    }
  }
}

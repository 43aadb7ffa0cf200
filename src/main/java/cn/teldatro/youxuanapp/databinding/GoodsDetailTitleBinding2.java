/*
 * Shows the view model's shoppingNotice text as HTML in a TextView, using
 * BindingAdapters.setHtmlText. setViewModel sets bit 2 and schedules a rebind. executeBindings
 * observes the LiveData in slot 0 and applies its current value. Later emissions go through
 * onFieldChange to onTitleChanged, which sets bit 1 for another pass. Bit 4 marks a full
 * invalidation.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.BR;
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.common.BindingAdapters;

public class GoodsDetailTitleBinding2 extends GoodsDetailTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public GoodsDetailTitleBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 2 covers the root LinearLayout at slot 0 and the title TextView at slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GoodsDetailTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, registered in slot 0 by updateLiveDataRegistration.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only the _all id marks the title dirty; other ids return false.
   */
  private boolean onTitleChanged(LiveData<String> title, int fieldId) {
    if (fieldId == BR._all) {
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
        return onTitleChanged((LiveData<String>) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      // 32 is the view model variable id; other ids are rejected with false.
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
    LiveData<String> title = null;
    String titleGetValue = null;

    // The mask 0x7 means a title change, a new view model or a full invalidation each rerun this
    // block.
    if ((dirtyFlags & 0x7L) != 0) {


        // read viewModel.shoppingNotice
        title = (viewModel != null) ? viewModel.getShoppingNotice() : null;
        // LiveData is only observed once a lifecycle owner is set on the binding; without one,
        // later values do not reach the view.
        updateLiveDataRegistration(0, title);


        // A null view model, null LiveData or unset value passes null to setHtmlText.
        if (title != null) {
          // read viewModel.shoppingNotice.getValue()
          titleGetValue = title.getValue();
        }
    }

    if ((dirtyFlags & 0x7L) != 0) {

      BindingAdapters.setHtmlText(this.titleView, titleGetValue);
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

/*
 * Loads the view model's HTML string into a WebView through ViewBindingsKt.loadHtmlData, observing
 * the LiveData under local id 0. Setting the view model, or a new LiveData value, sets a dirty bit
 * and requests a rebind. executeBindings re-registers the LiveData, reads its current value and
 * hands it to the loader; the value is null when there is no view model or no value.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;

/**
 * item_n_goods_detail_webview: the goods' HTML detail (goodsDetailHtml, local field 0) in a
 * WebView. Bits are 1 for the LiveData, 2 for the view model and 4 for the initial pass.
 */
public class GoodsDetailWebBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout rootLayout;
  public final WebView wvGoodsDetail;
  protected GoodsDetailViewModel viewModel;
  private long mDirtyFlags = -1L;

  public GoodsDetailWebBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots, the root and the WebView, both found by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GoodsDetailWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, for goodsDetailHtml.
    super(bindingComponent, root, 1);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.wvGoodsDetail = (WebView) bindings[1];
    this.wvGoodsDetail.setTag(null);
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
    // 32 is the view-model id here, as in the other goods-detail rows.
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
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A new HTML value sets bit 1; other ids are not claimed.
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
    String html = null;
    // 0x7 spans every bit, so any reason for being dirty reloads the page from the current value.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<String> detailHtml = viewModel != null ? viewModel.getGoodsDetailHtml() : null;
      // LiveData is observed only while the binding has a lifecycle owner. Registering a different
      // LiveData moves the observer to it.
      updateLiveDataRegistration(0, detailHtml);
      if (detailHtml != null) {
        html = detailHtml.getValue();
      }
      // This is called even when html is null, which leaves that case to loadHtmlData.
      ViewBindingsKt.loadHtmlData(this.wvGoodsDetail, html);
    }
  }
}

/*
 * Binds the web view layout. mapBindings fills two slots, the root as a plain View for vContainer
 * and the WebView found by id, and both go to WebViewBinding2. Nothing is bound from data, so a
 * pass only clears the dirty flag and setVariable refuses every id.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class WebViewBinding3 extends WebViewBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The WebView is slot 1 and slot 0 is the root, hence 2 slots.
    sViewsWithIds.put(R.id.wv_content, 1);
  }

  private long mDirtyFlags = -1L;

  public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
    return false;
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

  private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[0]
        , (android.webkit.WebView) bindings[1]
        );
    // Clears the root's binding tag; the first pass then only resets the flag.
    this.vContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

/*
 * Binds one AfterSalesImage to a NiceImageView that is also the layout's root. setImage stores the
 * image, sets a dirty bit and schedules a rebind. executeBindings then reads the image URL and
 * passes it to ViewUtils.loadImageWithPlaceholder. The dirty flags are a bit mask guarded by
 * synchronizing on the binding: bit 1 means the image changed and bit 2 means everything is
 * invalid.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesImage;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;

public class AfterSalesImageBinding3 extends AfterSalesImageBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass; the
   * constructor's invalidateAll narrows it to 2.
   */
  private long mDirtyFlags = -1L;

  public AfterSalesImageBinding3(DataBindingComponent bindingComponent, View root) {
    // The count 1 means the bindings array holds only the root, at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AfterSalesImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NiceImageView) bindings[0]
    );
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Writing 2 replaces any pending bits; the 0x3 mask in executeBindings still matches it.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      // 3 is the id of the image variable; any other id returns false, meaning this layout does
      // not hold it.
      case 3: {
        setImage((AfterSalesImage) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  public void setImage(AfterSalesImage image) {
    this.image = image;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    // Only schedules executeBindings, so several setImage calls before the next frame collapse
    // into one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change that arrives during binding
      // sets fresh bits for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    AfterSalesImage image = this.image;
    String imageUrl = null;

    // Example: after only setImage, dirtyFlags is 1, and 1 & 0x3 is nonzero, so the URL is read.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null image leaves imageUrl null, and null is still handed to the loader.
      if (image != null) {
        // read image.imageUrl
        imageUrl = image.getImageUrl();
      }
    }


    if ((dirtyFlags & 0x3L) != 0) {

      ViewUtils.loadImageWithPlaceholder(this.imageView, imageUrl);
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

/*
 * Fills a reminder row from a plain bean, with no observables. Only setRemind or a full invalidate
 * causes a new pass. The row's three TextViews are found by binding tag and passed to
 * GoodsDetailRemindBinding, which also holds mRemind. executeBindings copies the bean's title,
 * title colour and content into the views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDetailRemindBean;

/**
 * item_goods_details_remind: one guarantee or shipping note (title in its colour, content).
 * Bits are 1 for the bean and 2 for the initial pass.
 */
public class GoodsDetailRemindBinding2 extends GoodsDetailRemindBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public GoodsDetailRemindBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three text views, all found by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GoodsDetailRemindBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since the bean is read directly rather than observed.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvRemindTitle.setTag(null);
    this.tvRemindContent.setTag(null);
    this.tvRemindButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
    // 21 is the remind variable id; setRemind notifies with the same id.
    if (variableId == 21) {
      setRemind((GoodsDetailRemindBean) variable);
      return true;
    }
    return false;
  }

  public void setRemind(GoodsDetailRemindBean remind) {
    this.mRemind = remind;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsDetailRemindBean remind = mRemind;
    // 0x3 passes on either bit, so the first pass and each setRemind rewrite the row, as long as a
    // bean is set.
    if ((dirtyFlags & 0x3L) != 0 && remind != null) {
      TextViewBindingAdapter.setText(this.tvRemindTitle, remind.getTitle());
      // setTextColor(int) takes a colour value, so getTitleColor must supply a colour and not a
      // resource id.
      this.tvRemindTitle.setTextColor(remind.getTitleColor());
      TextViewBindingAdapter.setText(this.tvRemindContent, remind.getContent());
    }
  }
}

/*
 * Binds a customer service record detail to two text views. setBean stores the
 * ServiceRecordDetailBean and sets flag 0, and invalidateAll sets flag 1. When either flag is set,
 * executeBindings copies the bean's violations into contentView and its phone into titleView. The
 * constructor maps six slots, passes them to ServiceRecordBaseBinding and schedules the first
 * bind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public class ServiceRecordDetailBinding15 extends ServiceRecordBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by id. Slots 0 to 2 carry binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.v_divider, 3);
    sViewsWithIds.put(R.id.tv_orderSn_title, 4);
    sViewsWithIds.put(R.id.tv_content_title, 5);
  }

  // Use this constructor to create an instance
  public ServiceRecordDetailBinding15(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover indices 0 to 5.
    this(bindingComponent, root, mapBindings
        (bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ServiceRecordDetailBinding15(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[3]
            );
    // These three views were found by binding tag, so their tags are cleared to keep them out of
    // View.getTag.
    this.rootLayout.setTag(null);
    this.contentView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) is the full-refresh bit; mask 0x3 in executeBindings includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted; any other id returns false.
    if (3 == variableId) {
      setBean((ServiceRecordDetailBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable ServiceRecordDetailBean Bean) {
    // mBean belongs to ServiceRecordBaseBinding. Setting flag 0 (0x1) and requesting a rebind is
    // what makes the new bean reach the text views; notifyPropertyChanged(3) informs listeners
    // observing this binding.
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so this never requests a rebind.
    return false ;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contentBeanViolations = null;
    java.lang.String titleBeanPhone = null;
    cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean bean = this.mBean;

    // Example: setBean(bean) sets 0x1, and 0x1 & 0x3 is nonzero, so both getters are read. A null
    // bean leaves both strings null, which clears both texts.
    if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read Bean.violations
                    contentBeanViolations = bean.getViolations();
                    // read Bean.phone
                    titleBeanPhone = bean.getPhone();
                }
    }
    // Uses the same mask as the read, so the texts are written only in a pass that recomputed
    // them.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.contentView, contentBeanViolations);
      TextViewBindingAdapter.setText(this.titleView, titleBeanPhone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Bean
      flag 1 (0x2L): all
    flag mapping end*/
}

/*
 * Binds the title TextView to the view model's message2 LiveData. setOnSale stores the model, sets
 * dirty bit 0x2 and requests a rebind. executeBindings then snapshots and clears the flags,
 * observes getMessage2() in local slot 0 and writes its current value into tvTitle. When that
 * LiveData changes, onFieldChange routes slot 0 to onTitleChanged, which sets bit 0x1 so that the
 * next pass reads the value again.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel;

public class OnSaleBindingImpl extends OnSaleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // tvTitle, slot 1, is not listed here because it is found by its binding tag. Slots 2 to 8 are
    // found by id.
    sViewsWithIds.put(R.id.ll_title, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivShare, 4);
    sViewsWithIds.put(R.id.smartRl, 5);
    sViewsWithIds.put(R.id.rvContent, 6);
    sViewsWithIds.put(R.id.WhiteCondition, 7);
    sViewsWithIds.put(R.id.fsvCat, 8);
  }

  // views
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public OnSaleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OnSaleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observed fields, matching the single LiveData slot used in
    // executeBindings.
    super(bindingComponent, root, 1
        , (cn.teldatro.youxuanapp.common.widget.ConditionWhiteView) bindings[7]
        , (cn.teldatro.youxuanapp.common.widget.FloatShopCarView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 means invalidate everything, 0x2 marks the view model and 0x1 marks its message2
      // LiveData.
      mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 32 is the id of the layout's binding variable
    if (32 == variableId) {
      setOnSale((OnSaleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnSale(OnSaleViewModel OnSale) {
    mOnSale = OnSale;
    synchronized(this) {
      // Example: before the first rebind, 0x4 | 0x2 gives 0x6, which the 0x7 mask in
      // executeBindings still catches.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing inside the lock means a flag set during the pass is kept for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel onSale = mOnSale;
    java.lang.String onSaleMessage2 = null;

    if ((dirtyFlags & 0x7L) != 0) {



      // read onSale.message2
      androidx.lifecycle.LiveData<java.lang.String> onSaleMessage2LiveData = null;
      if (onSale != null) {
        // read onSale.getMessage2()
        onSaleMessage2LiveData = onSale.getMessage2();
      }
      // Slot 0 now follows this LiveData. Passing null when there is no model drops any earlier
      // observation.
      updateLiveDataRegistration(0, onSaleMessage2LiveData);


      if (onSaleMessage2LiveData != null) {
        // read onSale.getMessage2().getValue()
        onSaleMessage2 = onSaleMessage2LiveData.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.tvTitle, onSaleMessage2);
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
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> OnSaleTitle, int fieldId) {
    // field id 0 means any property of the observed value changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}

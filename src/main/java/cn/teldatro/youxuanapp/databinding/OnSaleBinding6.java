/*
 * Binding for the on-sale page. The constructor maps the layout's 18 views into slots, passes
 * slots 1 to 17 to MainPageBinding in that class's parameter order and keeps slot 0 as the root
 * ConstraintLayout. The layout binds no expressions, so the dirty flag only records the pending
 * first bind, and executeBindings clears it. setVariable accepts variable id 32 and forwards it to
 * setOnSale.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel;

public class OnSaleBinding6 extends MainPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 17 are found by these ids; slot 0, the root, is found by its binding tag.
    sViewsWithIds.put(R.id.layoutSaling, 1);
    sViewsWithIds.put(R.id.titleView, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.clTop, 5);
    sViewsWithIds.put(R.id.ivLogo, 6);
    sViewsWithIds.put(R.id.clGroup, 7);
    sViewsWithIds.put(R.id.rvCoupon, 8);
    sViewsWithIds.put(R.id.discountView, 9);
    sViewsWithIds.put(R.id.termBlack, 10);
    sViewsWithIds.put(R.id.recycler, 11);
    sViewsWithIds.put(R.id.layoutDismiss, 12);
    sViewsWithIds.put(R.id.rlTitleDismiss, 13);
    sViewsWithIds.put(R.id.ivBackDismiss, 14);
    sViewsWithIds.put(R.id.refreshDismiss, 15);
    sViewsWithIds.put(R.id.rvRecommend, 16);
    sViewsWithIds.put(R.id.onSaleCar, 17);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  // Use this constructor to create an instance
  public OnSaleBinding6(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots cover indices 0 to 17. Adding an id with a higher slot requires raising this count.
    this(bindingComponent, root, mapBindings
        (bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private OnSaleBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow MainPageBinding's parameter order rather than slot order; for example, the
    // AppBarLayout in slot 4 comes first. The 0 means no observables are registered.
    super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (cn.teldatro.youxuanapp.common.widget.GroupView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (cn.teldatro.youxuanapp.common.widget.DiscountView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.teldatro.youxuanapp.common.widget.FloatShopCarView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (cn.teldatro.youxuanapp.common.widget.ConditionView) bindings[10]
            , (cn.teldatro.youxuanapp.common.widget.SaleSearchTitleView) bindings[2]
            );
    this.root = (ConstraintLayout) bindings[0];
    // The root was found by its binding tag, which is cleared here; setRootTag then stores the
    // binding on the passed-in root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is nonzero, so hasPendingBindings reports true until the first executeBindings runs.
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
    // Only id 32 is accepted; any other id returns false.
    if (32 == variableId) {
      setOnSale((cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnSale(@Nullable OnSaleViewModel OnSaleModel) {
    // the layout binds nothing from this variable
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observables registered, no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind, because nothing in the layout reads a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

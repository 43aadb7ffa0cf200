/*
 * Binds the order confirmation layout to a ShopCartConfirmViewModel. setConfirmAddress stores the
 * view model. executeBindings then observes three of its LiveData values (summary text, order
 * details and total price text) through local field slots 1 to 3. Any emission sets a bit in
 * mDirtyFlags, which limits the next pass to the views depending on it. Amounts from the
 * OrderConfirmBean are formatted with PriceFormatUtils, and the discount and promotion rows are
 * shown only when their amounts are non-zero.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.moduleshop.BR;
import cn.teldatro.youxuanapp.moduleshop.R;
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.ShopCartConfirmViewModel;

public class OrderConfirmBinding extends OrderConfirmBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 included part, 0x2 summary text LiveData, 0x4 order details LiveData, 0x8 total
   * price LiveData, 0x10 new view model, 0x20 full invalidation; the last two sit one position
   * higher than in CartSettlementBinding.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout mboundView0;

  private final RelativeLayout mboundView2;

  private final RelativeLayout mboundView4;

  static {
    // 12 slots: the root, seven views with bound values or visibility in 1 to 7, the included
    // layout in slot 8 and three id-mapped views in 9 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"layout_confirm_address"}, new int[] {8}, new int[] {R.layout.layout_confirm_address});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buel_cart_confirm_goods_list, 9);
    sViewsWithIds.put(R.id.buel_cart_confirm_detail_layout, 10);
    sViewsWithIds.put(R.id.buel_cart_goods_title, 11);
  }

  public OrderConfirmBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * Sets 0x1, which no mask in executeBindings tests; the included part refreshes through
   * executeBindingsOn instead.
   */
  private boolean onAddressChanged(cn.teldatro.youxuanapp.moduleshop.databinding.CartTotalBindingBase Address, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, which falls in mask 0x34, so both row visibilities and the three amount texts are
   * recomputed.
   */
  private boolean onOrderInfoChanged(androidx.lifecycle.MutableLiveData<OrderConfirmBean> OrderInfo, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2, which falls in mask 0x32 and refreshes only buelmCartSavedMoney.
   */
  private boolean onNameChanged(androidx.lifecycle.LiveData<java.lang.String> Name, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x8, which falls in mask 0x38 and refreshes only buelorder_pay_title2.
   */
  private boolean onPriceChanged(androidx.lifecycle.LiveData<java.lang.String> Price, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
            // 0x20 alone triggers every read, since each mask includes it; the old bits are
            // overwritten.
            mDirtyFlags = 0x20L;
    }
    // The included part is invalidated too, so a full refresh reaches it.
    buelCartTotalPart.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot ids must match the updateLiveDataRegistration calls in executeBindings; changing
    // one side means changing the other.
    switch (localFieldId) {
      case 0 :
        return onAddressChanged((cn.teldatro.youxuanapp.moduleshop.databinding.CartTotalBindingBase) object, fieldId);
      case 1 :
        return onNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onOrderInfoChanged((androidx.lifecycle.MutableLiveData<OrderConfirmBean>) object, fieldId);
      case 3 :
        return onPriceChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.buelCartTotalPart.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // confirmAddress is the only known variable; any other id returns false and changes nothing.
    if (BR.confirmAddress == variableId) {
      setConfirmAddress((ShopCartConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfirmAddress(ShopCartConfirmViewModel ConfirmAddress) {
    this.mConfirmAddress = ConfirmAddress;
    synchronized(this) {
      // 0x10 is in all three masks, so a new view model makes the next pass re-read every value.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.confirmAddress);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock lets changes that arrive mid-pass set fresh
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShopCartConfirmViewModel confirmAddress = mConfirmAddress;
    java.lang.String promotionDiscountText = null;
    boolean discountVisible = false;
    java.lang.String priceGetValue = null;
    boolean promotionVisible = false;
    java.lang.String discountText = null;
    java.lang.String nameGetValue = null;
    java.lang.String orderRealPriceText = null;

    // 0x3e is every bit except 0x1, so a pass caused only by the included part skips these reads
    // and the view writes below.
    if ((dirtyFlags & 0x3eL) != 0) {

        if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> name = null;
                if (confirmAddress != null) {
                  // read confirmAddress.name
                  name = confirmAddress.getSummaryText();
                }
                // Registering on each read moves the observer to whatever LiveData the view model
                // now returns; null drops the old observer.
                updateLiveDataRegistration(1, name);

                if (name != null) {
                  // read confirmAddress.name.getValue()
                  nameGetValue = name.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                LiveData<OrderConfirmBean> orderInfo = null;
                if (confirmAddress != null) {
                  // read confirmAddress.orderInfo
                  orderInfo = confirmAddress.getOrderConfirm();
                }
                updateLiveDataRegistration(2, orderInfo);

                OrderConfirmBean orderInfoGetValue = null;
                if (orderInfo != null) {
                  // read confirmAddress.orderInfo.getValue()
                  orderInfoGetValue = orderInfo.getValue();
                }

                // Defaults of 0.0 cover a missing LiveData or a null value, which leaves both
                // optional rows hidden.
                double actMorePromotionPrice = 0.0;
                double orderRealPrice = 0.0;
                double actDiscountPrice = 0.0;
                if (orderInfoGetValue != null) {
                  actMorePromotionPrice = orderInfoGetValue.getActMorePromotionPrice();
                  orderRealPrice = orderInfoGetValue.getOrderRealPrice();
                  actDiscountPrice = orderInfoGetValue.getActDiscountPrice();
                }

                java.lang.String actMorePromotionPriceText = PriceFormatUtils.formatPriceWithSymbol(actMorePromotionPrice);
                // Any non-zero amount, negative included, shows its row. Example: actDiscountPrice
                // 5.0 and actMorePromotionPrice 0.0 give discountVisible true and promotionVisible
                // false, and discountText becomes "-" followed by formatPriceWithSymbol(5.0).
                promotionVisible = actMorePromotionPrice != 0.0;
                orderRealPriceText = PriceFormatUtils.formatPriceWithSymbol(orderRealPrice);
                discountVisible = actDiscountPrice != 0.0;
                java.lang.String actDiscountPriceText = PriceFormatUtils.formatPriceWithSymbol(actDiscountPrice);
                promotionDiscountText = "-" + actMorePromotionPriceText;
                discountText = "-" + actDiscountPriceText;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                LiveData<String> price = null;
                if (confirmAddress != null) {
                  // read confirmAddress.price
                  price = confirmAddress.getTotalPriceText();
                }
                updateLiveDataRegistration(3, price);

                if (price != null) {
                  // read confirmAddress.price.getValue()
                  priceGetValue = price.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {
      // Visibility and the three amount texts share mask 0x34 because they all derive from the
      // same OrderConfirmBean value.
      ViewUtils.setVisibleOrGone(this.mboundView2, discountVisible);
      ViewUtils.setVisibleOrGone(this.mboundView4, promotionVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelmCartDiscount, discountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelmCartGoodsPrice, orderRealPriceText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelmCartPromotionDiscount, promotionDiscountText);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The text from getSummaryText is written into this view unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelmCartSavedMoney, nameGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelorder_pay_title2, priceGetValue);
    }
    // Runs on every pass, so the included part applies its own pending changes alongside these.
    executeBindingsOn(buelCartTotalPart);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
        }
        // Pending work in the included part counts as pending here, since executeBindings runs it.
        if (buelCartTotalPart.hasPendingBindings()) {
            return true;
        }
        return false;
  }

  private OrderConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observable slots for local fields 0 to 3. Slot 1 becomes buelmCartGoodsPrice, 3
    // buelmCartDiscount, 5 buelmCartPromotionDiscount, 6 buelmCartSavedMoney and 7
    // buelorder_pay_title2.
    super(bindingComponent, root, 4
        , (cn.teldatro.youxuanapp.moduleshop.databinding.CartTotalBindingBase) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (cn.teldatro.youxuanapp.common.view.BaseRecyclerView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.setContainedBinding(this.buelCartTotalPart);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slots 2 and 4 are the containers whose visibility follows the discount and promotion amounts
    // respectively.
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.buelmCartDiscount.setTag(null);
    this.buelmCartGoodsPrice.setTag(null);
    this.buelmCartPromotionDiscount.setTag(null);
    this.buelmCartSavedMoney.setTag(null);
    this.buelorder_pay_title2.setTag(null);
    setRootTag(root);
    // Schedules the first full bind so every text and the included part are filled on the next
    // rebind pass.
    invalidateAll();
  }

}

/*
 * Binds the order settlement layout to an OrderConfirmViewModel. Views are located once by
 * mapBindings. After that, a bit in mDirtyFlags records what changed: the view model being
 * replaced, one of its two observed LiveData strings emitting, or a full invalidation.
 * executeBindings takes and clears those bits, re-reads only the values whose bits are set, and
 * writes the total and equity amount texts. It then runs the included address binding's pending
 * work. Invalidation and the lifecycle owner are forwarded to that included binding so both
 * refresh together.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.moduleshop.BR;
import cn.teldatro.youxuanapp.moduleshop.R;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.OrderConfirmViewModel;

public class CartSettlementBinding extends CartSettlementBaseBinding {

  /**
   * Describes the single included layout: it sits under view slot 0, the root, and its binding
   * lands in slot 3 of the mapped bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps layout ids to slots 4 through 25; the private constructor casts each slot to the type it
   * expects, so moving an id to another slot requires the matching cast to move as well.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 included binding changed, 0x2 equity amount LiveData, 0x4 total text LiveData, 0x8
   * new view model, 0x10 full invalidation. Starts with all bits set and becomes 0x10 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(0, new String[] {"layout_order_address"}, new int[] {3}, new int[] {R.layout.layout_order_address});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buelcart_submit, 4);
    sViewsWithIds.put(R.id.buel_cart_avatar, 5);
    sViewsWithIds.put(R.id.buel_cart_discount_title_pre, 6);
    sViewsWithIds.put(R.id.buelcart_express_money, 7);
    sViewsWithIds.put(R.id.buel_cart_saved_money, 8);
    sViewsWithIds.put(R.id.buel_cart_discount_title_after, 9);
    sViewsWithIds.put(R.id.buel_cart_remark_input, 10);
    sViewsWithIds.put(R.id.buel_cart_price_group, 11);
    sViewsWithIds.put(R.id.buel_cart_submit, 12);
    sViewsWithIds.put(R.id.textView, 13);
    sViewsWithIds.put(R.id.buelcart_goods_price, 14);
    sViewsWithIds.put(R.id.buel_cart_goods_amount, 15);
    sViewsWithIds.put(R.id.buel_cart_discount_module, 16);
    sViewsWithIds.put(R.id.buel_cart_actual_payment, 17);
    sViewsWithIds.put(R.id.buel_cart_discount_title, 18);
    sViewsWithIds.put(R.id.buel_cart_discount, 19);
    sViewsWithIds.put(R.id.buel_cart_coupon_saved_money, 20);
    sViewsWithIds.put(R.id.buel_cart_discount_saved_money, 21);
    sViewsWithIds.put(R.id.buel_cart_coupon, 22);
    sViewsWithIds.put(R.id.buel_cart_discount_only_icon_tv, 23);
    sViewsWithIds.put(R.id.buel_cart_discount_only_tv, 24);
    sViewsWithIds.put(R.id.buel_cart_goods_title, 25);
  }

  public CartSettlementBinding(DataBindingComponent bindingComponent, View root) {
    // 26 is the full slot count: the root, two views with bound text, the included layout and 22
    // id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private CartSettlementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots match local field ids 0 to 2. Slots 1 and 2, the two views with bound
    // text, become buelCartTotalText and buelCartEquityAmount.
    super(bindingComponent, root, 3
        , (android.widget.EditText) bindings[10]
        , (cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartGoodsBinding) bindings[3]
        , (cn.teldatro.youxuanapp.common.view.NiceImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Links the included binding to this one so that its rebind requests are routed through this
    // binding.
    this.setContainedBinding(this.buelCartShipAddress);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags that let mapBindings find the bound views are cleared once mapping is done.
    this.mboundView0.setTag(null);
    this.buelCartTotalText.setTag(null);
    this.buelCartEquityAmount.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so both texts and the included layout get filled on the next
    // rebind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
            // Overwrites rather than ORs, dropping older bits; 0x10 alone is enough because every
            // mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
    }
    // The included binding is invalidated too, so a full refresh also reaches the address block.
    buelCartShipAddress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
        }
        // Pending work in the included binding counts as pending here, since executeBindings is
        // what runs it.
        if (buelCartShipAddress.hasPendingBindings()) {
            return true;
        }
        return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // cartItem is the only variable this binding knows; any other id returns false and leaves
    // state unchanged.
    if (BR.cartItem == variableId) {
      setCartItem((OrderConfirmViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCartItem(OrderConfirmViewModel CartItem) {
    this.mCartItem = CartItem;
    synchronized(this) {
      // Sets only the view model bit, yet both texts refresh, because 0x8 is in both masks 0x1a
      // and 0x1c.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.cartItem);
    // Requests a rebind rather than binding immediately, so several setter calls collapse into one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onOrderAddressChanged((cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartGoodsBinding) object, fieldId);
      case 1 :
        return onAddressTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onTotalTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onOrderAddressChanged(cn.teldatro.youxuanapp.moduleshop.databinding.ShopCartGoodsBinding OrderAddress, int fieldId) {
    // Sets 0x1, which no mask in executeBindings tests; the included binding still refreshes
    // because executeBindingsOn runs on every pass.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onAddressTextChanged(androidx.lifecycle.LiveData<java.lang.String> AddressText, int fieldId) {
    // Sets 0x2, part of mask 0x1a, so only the equity amount text is re-read on the next pass.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onTotalTextChanged(androidx.lifecycle.LiveData<java.lang.String> TotalText, int fieldId) {
    // Sets 0x4, part of mask 0x1c, so only the total text is rebuilt on the next pass.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding ties the included binding's LiveData observation to the same lifecycle as this
    // binding.
    this.buelCartShipAddress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change arriving during the pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderConfirmViewModel cartItem = mCartItem;
    java.lang.String cartItemTotalText = null;
    java.lang.String cartItemEquityAmountDataGetValue = null;

    // 0x1e covers 0x2, 0x4, 0x8 and 0x10. Example: a total text emission sets 0x4; 0x4 & 0x1a is
    // 0, so the equity text is left alone, while 0x4 & 0x1c is 4, so the total is rebuilt.
    if ((dirtyFlags & 0x1eL) != 0) {
        if ((dirtyFlags & 0x1aL) != 0) {
          LiveData<String> cartItemEquityAmountData = null;
          if (cartItem != null) {
            // read cartItem.equityAmountData
            cartItemEquityAmountData = cartItem.getEquityAmountData();
          }
          // Registering on each read moves the observer when the view model hands back a different
          // LiveData, and passing null drops the previous observer.
          updateLiveDataRegistration(1, cartItemEquityAmountData);

          if (cartItemEquityAmountData != null) {
            // read cartItem.equityAmountData.getValue()
            cartItemEquityAmountDataGetValue = cartItemEquityAmountData.getValue();
          }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          LiveData<String> cartItemTotalTextData = null;
          if (cartItem != null) {
            // read cartItem.totalText
            cartItemTotalTextData = cartItem.getTotalText();
          }
          updateLiveDataRegistration(2, cartItemTotalTextData);

          if (cartItemTotalTextData != null) {
            // read cartItem.totalText.getValue()
            cartItemTotalText = cartItemTotalTextData.getValue();
          }
          // shown as "Total: ¥<amount>"
          cartItemTotalText = "\u5408\u8ba1\uff1a\u00a5" + cartItemTotalText;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {
      // Uses the same mask as the read, so the view is written only when its source could have
      // changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelCartTotalText, cartItemTotalText);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buelCartEquityAmount, cartItemEquityAmountDataGetValue);
    }
    // Runs whatever bits were set, so the included layout's own pending changes are applied in the
    // same pass.
    executeBindingsOn(buelCartShipAddress);
  }

}

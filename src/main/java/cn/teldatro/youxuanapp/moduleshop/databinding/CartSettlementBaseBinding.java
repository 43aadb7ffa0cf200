/*
 * Holds typed references to the views of an order settlement screen, an included
 * ShopCartGoodsBinding for the address block and an OrderConfirmViewModel slot.
 * CartSettlementBinding calls the constructor with views it looked up from the inflated layout.
 * This class copies a subset of those views into final fields. It leaves every text update to that
 * subclass, which writes only buelCartTotalText and buelCartEquityAmount from the view model.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.NiceImageView;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.OrderConfirmViewModel;

public abstract class CartSettlementBaseBinding extends ViewDataBinding {

  public final EditText buelCartRemarkInput;

  /**
   * An included layout's binding, not a view; CartSettlementBinding forwards invalidation, the
   * lifecycle owner and execution of pending bindings to it.
   */
  public final ShopCartGoodsBinding buelCartShipAddress;

  public final NiceImageView buelCartAvatar;

  public final RelativeLayout buelCartCoupon;

  public final RelativeLayout buelCartDiscount;

  public final RelativeLayout buelCartDiscountModule;

  public final RelativeLayout buelCartSubmit;

  /**
   * Written only through CartSettlementBinding.setCartItem and null until then; the subclass reads
   * it on every rebind and treats null as having no LiveData to observe.
   */
  protected OrderConfirmViewModel mCartItem;

  public final TextView buelCartActualPayment;

  public final TextView buelCartDiscountOnlyTv;

  public final TextView buelCartDiscountSavedMoney;

  public final TextView buelCartDiscountTitle;

  public final TextView buelCartDiscountTitleAfter;

  public final TextView buelCartDiscountTitlePre;

  public final TextView buelCartGoodsAmount;

  public final TextView buelCartGoodsTitle;

  public final TextView buelCartPriceGroup;

  public final TextView buelCartSavedMoney;

  /**
   * Receives the text CartSettlementBinding builds by prefixing the value of the view model's
   * totalText LiveData.
   */
  public final TextView buelCartTotalText;

  public final TextView buelcartGoodsPrice;

  public final TextView buelcartSubmit;

  public final TextView buelcartExpressMoney;

  /**
   * Receives the value of the view model's equityAmountData LiveData unchanged, or null when there
   * is no view model or no value.
   */
  public final TextView buelCartEquityAmount;

  protected CartSettlementBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText buelCartRemarkInput, ShopCartGoodsBinding buelCartShipAddress,
      NiceImageView buelCartAvatar, RelativeLayout buelCartCoupon, RelativeLayout buelCartDiscount,
      RelativeLayout buelCartDiscountModule, RelativeLayout buelCartSubmit, TextView textView,
      TextView buelCartActualPayment, TextView buelCartCouponSavedMoney,
      TextView buelCartDiscountOnlyIconTv, TextView buelCartDiscountOnlyTv,
      TextView buelCartDiscountSavedMoney, TextView buelCartDiscountTitle,
      TextView buelCartDiscountTitleAfter, TextView buelCartDiscountTitlePre,
      TextView buelCartGoodsAmount, TextView buelCartGoodsTitle, TextView buelCartPriceGroup,
      TextView buelCartSavedMoney, TextView buelCartTotalText, TextView buelcartGoodsPrice,
      TextView buelcartSubmit, TextView buelcartExpressMoney, TextView buelCartEquityAmount) {
    // Passes the observable slot count on to ViewDataBinding; CartSettlementBinding supplies 3,
    // one per local field id it handles in onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.buelCartRemarkInput = buelCartRemarkInput;
    this.buelCartShipAddress = buelCartShipAddress;
    this.buelCartAvatar = buelCartAvatar;
    this.buelCartCoupon = buelCartCoupon;
    this.buelCartDiscount = buelCartDiscount;
    this.buelCartDiscountModule = buelCartDiscountModule;
    this.buelCartSubmit = buelCartSubmit;
    this.buelCartActualPayment = buelCartActualPayment;
    this.buelCartDiscountOnlyTv = buelCartDiscountOnlyTv;
    this.buelCartDiscountSavedMoney = buelCartDiscountSavedMoney;
    this.buelCartDiscountTitle = buelCartDiscountTitle;
    this.buelCartDiscountTitleAfter = buelCartDiscountTitleAfter;
    this.buelCartDiscountTitlePre = buelCartDiscountTitlePre;
    this.buelCartGoodsAmount = buelCartGoodsAmount;
    this.buelCartGoodsTitle = buelCartGoodsTitle;
    this.buelCartPriceGroup = buelCartPriceGroup;
    this.buelCartSavedMoney = buelCartSavedMoney;
    this.buelCartTotalText = buelCartTotalText;
    this.buelcartGoodsPrice = buelcartGoodsPrice;
    this.buelcartSubmit = buelcartSubmit;
    this.buelcartExpressMoney = buelcartExpressMoney;
    this.buelCartEquityAmount = buelCartEquityAmount;
  }
}

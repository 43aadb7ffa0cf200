/*
 * Holds typed references to the order confirmation views, the included CartTotalBindingBase part
 * and a ShopCartConfirmViewModel slot. OrderConfirmBinding passes in the views it maps from the
 * inflated layout and fills the texts; this class only keeps the references.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.ShopCartConfirmViewModel;

public abstract class OrderConfirmBaseBinding extends ViewDataBinding {

  /**
   * An included layout's binding; OrderConfirmBinding forwards invalidation, the lifecycle owner
   * and pending binding execution to it.
   */
  public final CartTotalBindingBase buelCartTotalPart;

  public final TextView buelmCartDiscount;

  public final TextView buelmCartGoodsPrice;

  public final TextView buelmCartGoodsTitle;

  public final TextView buelmCartPromotionDiscount;

  public final TextView buelmCartSavedMoney;

  public final TextView buelorder_pay_title2;

  /**
   * Written by OrderConfirmBinding.setConfirmAddress; while null, no LiveData is observed and the
   * amounts fall back to 0.0, hiding the discount and promotion rows.
   */
  protected ShopCartConfirmViewModel mConfirmAddress;

  protected OrderConfirmBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CartTotalBindingBase buelCartTotalPart, LinearLayout buelCartConfirmDetailLayout,
      BaseRecyclerView buelCartConfirmGoodsList, TextView buelmCartDiscount,
      TextView buelmCartGoodsPrice, TextView buelmCartGoodsTitle, TextView buelmCartPromotionDiscount,
      TextView buelmCartSavedMoney, TextView buelorder_pay_title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buelCartTotalPart = buelCartTotalPart;
    this.buelmCartDiscount = buelmCartDiscount;
    this.buelmCartGoodsPrice = buelmCartGoodsPrice;
    this.buelmCartGoodsTitle = buelmCartGoodsTitle;
    this.buelmCartPromotionDiscount = buelmCartPromotionDiscount;
    this.buelmCartSavedMoney = buelmCartSavedMoney;
    this.buelorder_pay_title2 = buelorder_pay_title2;
  }
}

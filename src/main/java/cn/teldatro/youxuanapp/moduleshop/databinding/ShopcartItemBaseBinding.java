/*
 * Holds the view references and the two bound variables shared by shopping cart item bindings. The
 * constructor stores the views passed in by a subclass as public final fields, so callers reach
 * them directly; the subclass decides which array slot supplies each view. Setting the item model
 * and the click listener is left abstract, so the subclass can raise its own dirty bits and
 * request a rebind. The getters here only return the stored values.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.ShopCartNumSelectView;
import cn.teldatro.youxuanapp.common.view.SwipeLayout;
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.GoodsItem;

public abstract class ShopcartItemBaseBinding extends ViewDataBinding {

  /**
   * Written by the subclass setter and read during executeBindings and by getItemModel; it is null
   * until set.
   */
  protected GoodsItem itemModel;

  /**
   * Written by the subclass setter. When it is null at rebind time, the clickable views receive a
   * null listener.
   */
  protected View.OnClickListener clickListener;

  public final LinearLayout linearLayout;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageButton deleteButton;

  public final ImageView imageView;

  public final ShopCartNumSelectView numSelectView;

  public final Space spaceView;

  public final SwipeLayout swipeLayout;

  public final View dividerView;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final TextView specLabel;

  public final TextView nameText;

  public final TextView tagText;

  /**
   * Views arrive already cast by the subclass from its bindings array and are assigned to the
   * public fields below.
   */
  protected ShopcartItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, View divider, ConstraintLayout contentLayout, CardView cardView,
      TextView titleText, ImageButton deleteButton, ImageView imageView,
      ShopCartNumSelectView numSelectView, Space spaceView, SwipeLayout swipeLayout,
      View dividerView, TextView priceText, TextView oldPriceText, TextView discountText,
      TextView specLabel, TextView nameText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
    this.imageView = imageView;
    this.numSelectView = numSelectView;
    this.spaceView = spaceView;
    this.swipeLayout = swipeLayout;
    this.dividerView = dividerView;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.specLabel = specLabel;
    this.nameText = nameText;
    this.tagText = tagText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setItemModel(GoodsItem itemModel);

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public GoodsItem getItemModel() {
    return itemModel;
  }
}

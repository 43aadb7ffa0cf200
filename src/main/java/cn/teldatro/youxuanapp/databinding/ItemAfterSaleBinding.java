/*
 * Abstract binding for an after-sale list item that exposes its image views, TextViews, a
 * LimitTimeView and a divider as public fields, and keeps the bound ItemViewModel for
 * getAfterSaleItem to return. Both static inflate methods create the binding from
 * R.layout.item_after_sale through ViewDataBinding.inflateInternal. The three-argument form
 * supplies DataBindingUtil's default component. Subclasses implement setAfterSaleItem.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.aftersale.AfterSalesAdapter.AfterSalesViewHolder.ItemViewModel;
import cn.teldatro.youxuanapp.common.widget.LimitTimeView;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;

public abstract class ItemAfterSaleBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ImageView brandImage;

  public final TextView title;

  public final TextView price;

  public final TextView status;

  public final NiceImageView image;

  public final TextView subtitle;

  public final LimitTimeView limitTime;

  public final TextView amount;

  public final TextView number;

  public final TextView label;

  public final TextView note;

  public final TextView date;

  public final View divider;

  /**
   * Null until something assigns it. getAfterSaleItem returns it unchanged.
   */
  protected ItemViewModel afterSaleItem;

  protected ItemAfterSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView price, TextView status, NiceImageView image,
      TextView subtitle, LimitTimeView limitTime, TextView amount, TextView number, TextView label,
      TextView note, TextView date, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.brandImage = icon;
    this.title = title;
    this.price = price;
    this.status = status;
    this.image = image;
    this.subtitle = subtitle;
    this.limitTime = limitTime;
    this.amount = amount;
    this.number = number;
    this.label = label;
    this.note = note;
    this.date = date;
    this.divider = divider;
  }

  public abstract void setAfterSaleItem(ItemViewModel afterSaleItem);

  public ItemViewModel getAfterSaleItem() {
    return afterSaleItem;
  }

  /**
   * With attachToRoot true, the inflated item is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater, which is how RecyclerView item views are usually
   * inflated.
   */
  public static ItemAfterSaleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding created for the item_after_sale layout. inflateInternal is generic, so its
   * result is typed as ItemAfterSaleBinding without an explicit cast.
   */
  @Deprecated
  public static ItemAfterSaleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_after_sale, root, attachToRoot, component);
  }
}

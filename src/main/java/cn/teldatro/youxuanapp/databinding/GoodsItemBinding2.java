/*
 * Abstract binding for a goods list item. It keeps the item's views as public final fields and its
 * six bound variables as protected fields, which a concrete subclass fills in its abstract setters
 * and the getters return unchanged. The constructor also stores several views a second time under
 * other names, so each such pair of fields refers to one view object.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.bean.Goods;

public abstract class GoodsItemBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView title;

  // The same views under the names the order item binding reads.
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView specText;

  protected View.OnClickListener mClickListener;

  /**
   * Like the other variable fields, this stays null until the subclass setter stores a value.
   */
  protected Boolean mSelected;

  protected Integer mPosition;

  protected Boolean mShowCheck;

  protected Goods mGoods;

  protected Integer mCount;

  /**
   * Arguments are taken in the order the subclass passes them. Two views of the same type given in
   * swapped order would be swapped silently.
   */
  protected GoodsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addText, ImageView cartIcon, ImageView cover, TextView discountText,
      TextView originalPriceText, TextView priceText, TextView sellCountText,
      TextView stockText, TextView tagText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addText = addText;
    this.cartIcon = cartIcon;
    this.cover = cover;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.stockText = stockText;
    this.tagText = tagText;
    this.title = title;
    // titleText, detailImage, coverImage, checkText, optionText and specText reuse title,
    // cartIcon, cover, addText, originalPriceText and discountText respectively.
    this.titleText = title;
    this.detailImage = cartIcon;
    this.coverImage = cover;
    this.checkText = addText;
    this.optionText = originalPriceText;
    this.specText = discountText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setShowCheck(@Nullable Boolean showCheck);

  public abstract void setGoods(@Nullable Goods goods);

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Returns the stored Boolean as is. It is null until setSelected stores a value, so callers must
   * not unbox it blindly.
   */
  @Nullable
  public Boolean isSelected() {
    return mSelected;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public Boolean getShowCheck() {
    return mShowCheck;
  }

  @Nullable
  public Goods getGoods() {
    return mGoods;
  }

  @Nullable
  public Integer getCount() {
    return mCount;
  }
}

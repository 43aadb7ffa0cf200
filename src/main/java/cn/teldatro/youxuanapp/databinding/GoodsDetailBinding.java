/*
 * Abstract binding for a goods-detail layout that exposes two LinearLayout containers, a
 * DiscardFlexLayout and four TextViews as public final fields. The constructor forwards the
 * component, root view and local observable field count to ViewDataBinding before storing the
 * views. The protected goodsDetail field is where subclasses hold the GoodsDetailViewModel they
 * bind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.common.view.DiscardFlexLayout;

public abstract class GoodsDetailBinding extends ViewDataBinding {
  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final DiscardFlexLayout tagLayout;

  public final TextView titleText;

  public final TextView priceText;

  public final TextView countText;

  public final TextView descText;

  protected GoodsDetailViewModel goodsDetail;

  protected GoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout leftContainer, LinearLayout rightContainer,
      DiscardFlexLayout tagLayout, TextView titleText, TextView priceText, TextView countText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.countText = countText;
    this.descText = descText;
  }
}

/*
 * Base binding for the goods detail action area, holding its two linear layouts and a
 * GoodsDetailViewModel field for subclasses to set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public abstract class GoodsDetailActionBinding extends ViewDataBinding {
  public final LinearLayout leftLayout;

  public final LinearLayout actionLayout;

  public final LinearLayout firstLayout;

  protected GoodsDetailViewModel viewModel;

  protected GoodsDetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.actionLayout = actionLayout;
    // firstLayout is a second name for leftLayout, the same object, so a change made through
    // either one is seen through both.
    this.firstLayout = leftLayout;
  }
}

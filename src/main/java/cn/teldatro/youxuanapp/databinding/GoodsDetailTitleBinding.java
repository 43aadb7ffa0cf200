/*
 * Base binding for a goods detail title, holding one TextView and a GoodsDetailViewModel field for
 * subclasses to set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public abstract class GoodsDetailTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView titleView;

  protected GoodsDetailViewModel viewModel;

  protected GoodsDetailTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // titleView and titleText refer to the same TextView.
    this.titleView = titleText;
  }
}

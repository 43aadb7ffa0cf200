/*
 * Abstract binding for a price filter bar that exposes only its root ConstraintLayout. The
 * constructor also receives seven views, the all, price and discount labels with their icons and
 * containers, and stores none of them.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PriceFilterBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected PriceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivDiscount, ImageView ivPrice, LinearLayout llDiscount,
      LinearLayout llPrice, TextView tvAll, TextView tvDiscount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}

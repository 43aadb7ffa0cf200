/*
 * Declares the binding for the promotion screen, keeping only the counter view and progress bar as
 * public fields. The MorePromotionViewModel is held in a protected field that a subclass fills.
 * The constructor receives every view in the layout, but it stores just these two.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.promotion.viewmodel.MorePromotionViewModel;
import cn.teldatro.youxuanapp.common.ui.CounterView;
import cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityActiveBinding extends ViewDataBinding {
  public final CounterView counterView;

  public final ProgressBar progressBar;

  /**
   * Set only through a subclass setter, such as setViewModel in ActivityActiveBindingImpl; it
   * stays null until then.
   */
  protected MorePromotionViewModel viewModel;

  protected ActivityActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CounterView counterView, TextView counterTitle, FloatFullDiscountView floatView,
      ProgressBar progressBar, ImageView poster, RecyclerView recycler, SmartRefreshLayout refreshLayout,
      ImageView soonEnd, RecyclerView tab, Toolbar toolbar, TextView toolbarTitle) {
    // _localFieldCount tells the base class how many observable sources the subclass can register;
    // ActivityActiveBindingImpl passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.counterView = counterView;
    this.progressBar = progressBar;
  }
}

// Stand-in: base binding for activity_on_sale2, written from its subclass OnSaleBinding5 (the view order it passes).
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel;
import cn.teldatro.youxuanapp.common.widget.ConditionWhiteView;
import cn.teldatro.youxuanapp.common.widget.FloatShopCarView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of an on-sale screen for a generated binding subclass: a refresh layout, a title
 * row with back and share icons and a title text, a floating cart view, a recycler list and a
 * ConditionWhiteView. It also has a protected view-model slot that this class never assigns. A
 * subclass constructor passes the views in the parameter order along with its observed-field
 * count, which goes straight to ViewDataBinding. Each view field is final and is set once there.
 */
public abstract class OnSaleBinding4 extends ViewDataBinding {
  public final SmartRefreshLayout OnsaleRefresh;
  public final LinearLayout llTitle;
  public final ImageView onSaleBack;
  public final FloatShopCarView onSaleCar;
  public final ImageView onSaleShare;
  public final TextView titleView;
  public final RecyclerView rvOnSale;
  public final ConditionWhiteView termFix;

  protected OnSaleViewModel mViewModel;

  protected OnSaleBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout OnsaleRefresh, LinearLayout llTitle, ImageView onSaleBack,
      FloatShopCarView onSaleCar, ImageView onSaleShare, TextView titleView, RecyclerView rvOnSale,
      ConditionWhiteView termFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OnsaleRefresh = OnsaleRefresh;
    this.llTitle = llTitle;
    this.onSaleBack = onSaleBack;
    this.onSaleCar = onSaleCar;
    this.onSaleShare = onSaleShare;
    this.titleView = titleView;
    this.rvOnSale = rvOnSale;
    this.termFix = termFix;
  }
}

/*
 * Abstract on-sale screen binding that exposes the title TextView and a protected OnSaleViewModel
 * field, mOnSale. The constructor receives eight views but keeps only tvTitle, the one view the
 * subclass writes text into.
 */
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

public abstract class OnSaleBinding extends ViewDataBinding {
  public final TextView tvTitle;

  /**
   * The subclass sets this field in setOnSale and reads it in executeBindings.
   */
  protected OnSaleViewModel mOnSale;

  protected OnSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConditionWhiteView WhiteCondition, FloatShopCarView fsvCat, ImageView ivBack,
      ImageView ivShare, LinearLayout llTitle, RecyclerView rvContent, SmartRefreshLayout smartRl,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}

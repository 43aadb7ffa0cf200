package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of a refreshable list (the coupon give records): the list and its refresh layout.
 */
public abstract class RecyclerRefreshBinding extends ViewDataBinding {
  public final RecyclerView rv;

  public final SmartRefreshLayout srlCoupon;

  protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, SmartRefreshLayout srlCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.srlCoupon = srlCoupon;
  }
}

/*
 * Abstract coupon screen binding that keeps llMyCoupon and srlCoupon as public fields. The
 * RecyclerView argument reaches the constructor but is not stored, and the field count goes on to
 * ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CouponBinding extends ViewDataBinding {
  public final LinearLayout llMyCoupon;

  public final SmartRefreshLayout srlCoupon;

  protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMyCoupon, RecyclerView rvCoupon, SmartRefreshLayout srlCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMyCoupon = llMyCoupon;
    this.srlCoupon = srlCoupon;
  }
}

package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.mine.bean.CouponNoDataBean;

/**
 * Base binding of R.layout.item_no_coupon (written for CouponNoDataBinding2, in the form of the
 * other bases): the image, title and subtitle of the empty coupon list, and the bean they show.
 */
public abstract class CouponNoDataBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected CouponNoDataBean mCouponNoData;

    protected CouponNoDataBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView titleView
        , TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setBean(CouponNoDataBean bean);
}

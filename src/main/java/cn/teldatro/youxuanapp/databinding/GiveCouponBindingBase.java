/*
 * Abstract data-binding base for a coupon layout. The constructor receives the layout's views and
 * stores them in public final fields, and the coupon is handed in through the abstract setCoupon,
 * with mCoupon as the protected slot for it. Several fields are second names for views already
 * held by other fields, so code using either name reaches the same view object.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.mine.bean.GiveCoupon;

public abstract class GiveCouponBindingBase extends ViewDataBinding {

    public final View topView;
    public final ImageView ivCover;
    public final RecyclerView recyclerView;
    public final TextView tvCouponName;
    public final TextView tvCouponValue;
    public final TextView tvCouponRule;
    public final TextView tvCouponDate;
    public final TextView tvReceiverName;
    public final TextView tvCouponStatus;
    public final TextView tvCouponDesc;
    public final View divider;
    public final View divider2;
    public final View bottomDivider;
    public final ImageView ivArrow;
    public final RecyclerView llShowRoom;
    public final TextView tvManyItems;
    public final TextView tvTitle;
    public final TextView tvLimit;
    public final TextView tvRange;
    public final TextView tvReceive;
    public final TextView tvValue;
    public final View vDivider;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass writes it.
     */
    protected GiveCoupon mCoupon;

    /**
     * Forwards the component, root and local field count to ViewDataBinding, then stores the
     * views. Parameters are positional, so a subclass must pass them in exactly this order or
     * views end up in the wrong fields.
     */
    protected GiveCouponBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSpare1
        , View topView
        , ImageView ivCover
        , RecyclerView recyclerView
        , TextView tvSpare1
        , TextView tvCouponName
        , TextView tvCouponValue
        , TextView tvCouponRule
        , TextView tvCouponDate
        , TextView tvReceiverName
        , TextView tvCouponStatus
        , TextView tvCouponDesc
        , View divider
        , View divider2
        , View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.ivCover = ivCover;
        this.recyclerView = recyclerView;
        this.tvCouponName = tvCouponStatus;
        this.tvCouponValue = tvCouponValue;
        this.tvCouponRule = tvCouponRule;
        this.tvCouponDate = tvCouponDate;
        this.tvReceiverName = tvReceiverName;
        this.tvCouponStatus = tvCouponStatus;
        this.tvCouponDesc = tvCouponDesc;
        this.divider = divider;
        this.divider2 = divider2;
        this.bottomDivider = bottomDivider;
        // Each remaining field reuses a constructor parameter. For example, ivArrow and ivCover
        // are one ImageView and llShowRoom and recyclerView are one RecyclerView, so text,
        // visibility or listeners set through one name apply to the other too.
        this.ivArrow = ivCover;
        this.llShowRoom = recyclerView;
        this.tvManyItems = tvCouponName;
        this.tvTitle = tvCouponValue;
        this.tvLimit = tvCouponRule;
        this.tvRange = tvCouponDate;
        this.tvReceive = tvReceiverName;
        this.tvValue = tvCouponDesc;
        this.vDivider = bottomDivider;
    }

    /**
     * Abstract, so callers can bind a GiveCoupon through any concrete subclass without knowing its
     * type; the base declares no getter for it.
     */
    public abstract void setCoupon(GiveCoupon coupon);
}

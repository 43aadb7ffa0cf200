/*
 * Abstract binding base for a coupon item layout that exposes its views as public final fields. It
 * declares setCoupon for a subclass to bind a ReceiveCoupon, and mCoupon is not assigned in this
 * class. Seventeen fields keep their constructor parameter names, and fourteen more give some of
 * the same views a second name, so many widgets can be reached through two fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon;

public abstract class ReceiveCouponBinding extends ViewDataBinding {
    public final android.view.View imgBg;
    public final android.widget.ImageView imgType;
    public final androidx.recyclerview.widget.RecyclerView mGoodsList;
    public final android.widget.TextView tvCondition;
    public final android.widget.TextView tvCouponTitle;
    public final android.widget.TextView tvDiscountAmount;
    public final android.widget.TextView tvGoodsNum;
    public final android.widget.TextView tvGoodsTime;
    public final android.widget.TextView tvReceive;
    public final android.widget.TextView tvUnitName;
    public final android.widget.TextView viewBottom;
    public final android.widget.TextView viewLine;
    public final android.widget.TextView tvLabel;
    public final android.view.View viewLineLeft;
    public final android.view.View viewTop;
    public final android.view.View vvLine1;
    public final android.view.View vvLine2;
    public final android.view.View viewBackground;
    public final android.widget.ImageView imageIcon;
    public final androidx.recyclerview.widget.RecyclerView recyclerProducts;
    public final android.widget.TextView titleText;
    public final android.widget.TextView descText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView countText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView actionText;
    public final android.widget.TextView tipText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView extraText;
    public final android.view.View lineMiddle;
    protected ReceiveCoupon mCoupon;
    /**
     * Parameter order binds each field to a slot cast by the concrete binding. Many neighbours
     * share a type, so a swap would still compile and leave fields pointing at the wrong views.
     */
    protected ReceiveCouponBinding(Object bindingComponent, View root, int localFieldCount
        ,android.widget.ImageView imageView
        ,android.view.View imgBg
        ,android.widget.ImageView imgType
        ,androidx.recyclerview.widget.RecyclerView mGoodsList
        ,android.widget.TextView tvCondition
        ,android.widget.TextView tvCouponTitle
        ,android.widget.TextView tvDiscountAmount
        ,android.widget.TextView tvGoodsNum
        ,android.widget.TextView tvGoodsTime
        ,android.widget.TextView tvReceive
        ,android.widget.TextView tvUnitName
        ,android.widget.TextView viewBottom
        ,android.widget.TextView viewLine
        ,android.widget.TextView tvLabel
        ,android.view.View viewLineLeft
        ,android.view.View viewTop
        ,android.view.View vvLine1
        ,android.view.View vvLine2) {
        super(bindingComponent, root, localFieldCount);
        this.imgBg = imgBg;
        this.imgType = imgType;
        this.mGoodsList = mGoodsList;
        this.tvCondition = tvCondition;
        this.tvCouponTitle = tvCouponTitle;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvGoodsNum = tvGoodsNum;
        this.tvGoodsTime = tvGoodsTime;
        this.tvReceive = tvReceive;
        this.tvUnitName = tvUnitName;
        this.viewBottom = viewBottom;
        this.viewLine = viewLine;
        this.tvLabel = tvLabel;
        this.viewLineLeft = viewLineLeft;
        this.viewTop = viewTop;
        this.vvLine1 = vvLine1;
        this.vvLine2 = vvLine2;
        // Alias pairs: titleText is tvCondition, descText is tvCouponTitle, priceText is
        // tvDiscountAmount, statusText is tvReceive and lineMiddle is vvLine1. tipText and
        // labelText are the TextViews named viewBottom and viewLine.
        this.viewBackground = imgBg;
        this.imageIcon = imgType;
        this.recyclerProducts = mGoodsList;
        this.titleText = tvCondition;
        this.descText = tvCouponTitle;
        this.priceText = tvDiscountAmount;
        this.countText = tvGoodsNum;
        this.timeText = tvGoodsTime;
        this.statusText = tvReceive;
        this.actionText = tvUnitName;
        this.tipText = viewBottom;
        this.labelText = viewLine;
        this.extraText = tvLabel;
        this.lineMiddle = vvLine1;
    }
    /**
     * Declared abstract, so each concrete binding decides how the coupon is stored and when the
     * views refresh.
     */
    public abstract void setCoupon(ReceiveCoupon Coupon);
}

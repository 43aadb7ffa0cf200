/*
 * Abstract binding base for the order detail screen. The constructor takes the layout's views in a
 * fixed order and stores them in public final fields, and mViewModel is the protected slot for an
 * OrderDetailViewModel. A second set of fields gives the same view objects other names, so code
 * using either naming reaches one view. Because several names alias one view, a text, visibility
 * or listener set through one name shows through all of its aliases.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.view.OrderItemListView;
import cn.teldatro.youxuanapp.business.order.view.OrderOperateBar;
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel;

public abstract class OrderDetailBindingBase extends ViewDataBinding {

    public final TextView tvAddressName;
    public final View divider;
    public final TextView tvReceiver;
    public final TextView tvPhone;
    public final ImageView ivLocation;
    public final TextView tvOrderSn;
    public final OrderOperateBar operateBar;
    public final View lineTop;
    public final View lineMiddle;
    public final View lineBottom;
    public final TextView tvGoodsCount;
    public final TextView tvShippingFee;
    public final TextView tvDiscount;
    public final OrderItemListView goodsList;
    public final View divider2;
    public final TextView tvTotalAmount;
    public final TextView tvPayAmount;
    public final TextView tvCreateTime;
    public final TextView tvPayTime;
    public final TextView tvDeliverTime;
    public final TextView tvFinishTime;
    public final TextView tvRemark;
    public final NestedScrollView scrollView;
    public final TextView tvCoupon;
    public final TextView tvPoints;
    public final TextView tvServiceFee;
    public final TextView tvInvoice;
    public final TextView tvTax;
    public final TextView tvSubtotal;
    public final View bottomDivider;
    public final View topDivider;
    public final TextView tvFooter;
    // The same views under the names the binding and the activity read (their ids).
    public final TextView addressView;
    public final TextView receiptInformationView;
    public final TextView contactsView;
    public final TextView orderNumberView;
    public final TextView statusTitleView;
    public final TextView deliveryView;
    public final TextView discountView;
    public final TextView transactionMoneyView;
    public final TextView contentToView;
    public final TextView createTimeView;
    public final TextView orderDateTextView;
    public final TextView orderNumberTextView;
    public final TextView orderAddressTextView;
    public final TextView remarkView;
    public final TextView orderStatusTitleTextView;
    public final TextView statusDescriptionView;
    public final TextView cancelReasonView;
    public final TextView actionTextView;
    public final TextView remarkTextView;
    public final TextView actionLabelView;
    public final ImageView actionIconView;
    public final OrderItemListView orderItemList;
    public final ImageView ivBack;
    public final View topBg;
    public final TextView state;
    public final View titleBg;
    public final TextView tvTitle;
    public final OrderOperateBar operateLayout;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass writes it.
     */
    protected OrderDetailViewModel mViewModel;

    /**
     * Arguments are positional, and the spare and Space parameters occupy positions too. Adding,
     * removing or reordering any parameter shifts every later view into a different field unless
     * every caller changes with it.
     */
    protected OrderDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAddressName
        , View divider
        , ImageView ivSpare1
        , TextView tvReceiver
        , TextView tvSpare1
        , TextView tvPhone
        , Space ivSpare2
        , ImageView ivLocation
        , TextView tvOrderSn
        , OrderOperateBar operateBar
        , View lineTop
        , View lineMiddle
        , View lineBottom
        , TextView tvGoodsCount
        , TextView tvShippingFee
        , TextView tvDiscount
        , TextView tvSpare2
        , OrderItemListView goodsList
        , View divider2
        , TextView tvTotalAmount
        , TextView tvSpare3
        , TextView tvPayAmount
        , TextView tvSpare4
        , TextView tvCreateTime
        , TextView tvPayTime
        , TextView tvDeliverTime
        , TextView tvSpare5
        , TextView tvFinishTime
        , TextView tvRemark
        , NestedScrollView scrollView
        , TextView tvSpare6
        , TextView tvSpare7
        , TextView tvCoupon
        , TextView tvPoints
        , Space ivSpare3
        , Space ivSpare4
        , Space ivSpare5
        , TextView tvServiceFee
        , Space ivSpare6
        , Space ivSpare7
        , Space ivSpare8
        , TextView tvInvoice
        , TextView tvTax
        , TextView tvSubtotal
        , View bottomDivider
        , View topDivider
        , TextView tvFooter
    ) {
        // The superclass must be constructed before any field is set; the component, root and
        // local field count go to ViewDataBinding as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddressName = tvAddressName;
        this.divider = divider;
        this.tvReceiver = tvReceiver;
        this.tvPhone = tvPhone;
        this.ivLocation = ivLocation;
        this.tvOrderSn = tvOrderSn;
        this.operateBar = operateBar;
        this.lineTop = lineTop;
        this.lineMiddle = lineMiddle;
        this.lineBottom = lineBottom;
        this.tvGoodsCount = tvGoodsCount;
        this.tvShippingFee = tvShippingFee;
        this.tvDiscount = tvDiscount;
        this.goodsList = goodsList;
        this.divider2 = divider2;
        this.tvTotalAmount = tvTotalAmount;
        this.tvPayAmount = tvPayAmount;
        this.tvCreateTime = tvCreateTime;
        this.tvPayTime = tvPayTime;
        this.tvDeliverTime = tvDeliverTime;
        this.tvFinishTime = tvFinishTime;
        this.tvRemark = tvRemark;
        this.scrollView = scrollView;
        this.tvCoupon = tvCoupon;
        this.tvPoints = tvPoints;
        this.tvServiceFee = tvServiceFee;
        this.tvInvoice = tvInvoice;
        this.tvTax = tvTax;
        this.tvSubtotal = tvSubtotal;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.tvFooter = tvFooter;
        // Aliases start here: each name below is assigned a view already stored above. For
        // example, addressView and tvAddressName are one TextView, and transactionMoneyView and
        // tvTotalAmount are another.
        this.addressView = tvAddressName;
        this.receiptInformationView = tvReceiver;
        this.contactsView = tvPhone;
        this.orderNumberView = tvOrderSn;
        // statusTitleView and, further down, state both take tvGoodsCount, so that one TextView
        // has three names.
        this.statusTitleView = tvGoodsCount;
        this.deliveryView = tvShippingFee;
        this.discountView = tvDiscount;
        this.transactionMoneyView = tvTotalAmount;
        // Most aliases do not follow the first names' meaning. contentToView is tvPayAmount, and
        // the three order*TextView names are tvPayTime, tvDeliverTime and tvFinishTime in that
        // order.
        this.contentToView = tvPayAmount;
        this.createTimeView = tvCreateTime;
        this.orderDateTextView = tvPayTime;
        this.orderNumberTextView = tvDeliverTime;
        this.orderAddressTextView = tvFinishTime;
        this.remarkView = tvRemark;
        // Four consecutive aliases map onto the fee views: orderStatusTitleTextView is tvCoupon,
        // statusDescriptionView is tvPoints, cancelReasonView is tvServiceFee and actionTextView
        // is tvInvoice.
        this.orderStatusTitleTextView = tvCoupon;
        this.statusDescriptionView = tvPoints;
        this.cancelReasonView = tvServiceFee;
        this.actionTextView = tvInvoice;
        this.remarkTextView = tvTax;
        this.actionLabelView = tvSubtotal;
        // actionIconView and ivBack both take ivLocation, giving that ImageView three names; a
        // listener or image set through any of them changes the same view.
        this.actionIconView = ivLocation;
        this.orderItemList = goodsList;
        this.ivBack = ivLocation;
        // topBg and titleBg reuse topDivider and bottomDivider, so background or visibility
        // changes made through them affect those dividers.
        this.topBg = topDivider;
        this.state = tvGoodsCount;
        this.titleBg = bottomDivider;
        // tvTitle is tvFooter, and operateLayout is the same OrderOperateBar as operateBar.
        this.tvTitle = tvFooter;
        this.operateLayout = operateBar;
    }
}

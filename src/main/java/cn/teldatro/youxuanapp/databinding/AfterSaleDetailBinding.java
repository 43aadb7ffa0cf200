/*
 * Abstract binding that holds the views of an after-sale detail screen so a concrete subclass and
 * its callers can reach them as fields. The constructor receives every view from the subclass and
 * keeps a chosen subset in final fields. A second block of final fields points at the same view
 * objects under other names, so code that uses either name reaches one shared instance. The
 * protected afterSaleHandler is where a subclass can keep its view model.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.aftersale.AfterSaleDetailViewModel;
import cn.teldatro.youxuanapp.business.aftersale.widget.AfterSaleStepView;
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;
import cn.teldatro.youxuanapp.common.widget.LimitTimeView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract because the layout wiring and the view-model setter come from a concrete subclass; this
 * class only stores references.
 */
public abstract class AfterSaleDetailBinding extends ViewDataBinding {

    /**
     * Each field below is assigned exactly once in the constructor and never changes, so a
     * reference read at any time is the view passed in at construction.
     */
    public final View headerView;
    public final View footerView;
    public final View statusView;
    public final ConstraintLayout addressLayout;
    public final ConstraintLayout goodsLayout;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout infoLayout;
    public final NiceImageView goodsImage;
    public final Group infoGroup;
    public final View lineOne;
    public final View lineTwo;
    public final View lineThree;
    public final TextView orderNoText;
    public final TextView orderTimeText;
    public final LimitTimeView countdownView;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView goodsTitleText;
    public final TextView goodsSpecText;
    public final TextView goodsPriceText;
    public final TextView refundAmountText;
    public final TextView refundReasonText;
    public final TextView refundTimeText;
    public final TextView stepTitleText;
    public final TextView stepDescText;
    public final TextView stepTimeText;
    public final TextView applyText;
    public final TextView cancelText;
    public final TextView expressText;
    public final TextView expressNoText;
    public final TextView remarkText;
    public final TextView totalText;
    public final TextView payText;
    public final TextView couponText;
    public final TextView freightText;
    public final TextView discountText;
    public final TextView statusText;
    public final TextView noticeText;
    /**
     * Last of the primary names; the fields after the next comment repeat objects already held
     * above instead of adding new views.
     */
    public final AfterSaleStepView stepView;
    // The same views under the names the binding implementation reads them by
    public final ConstraintLayout transportLayout;
    public final Group group28;
    public final View view7;
    public final View view16;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView6;
    public final TextView textView8;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    public final TextView textView35;
    public final TextView textView36;
    public final TextView tvCancel;
    public final LimitTimeView limitTimeView;
    public final AfterSaleStepView mStepView;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a view model
     * here.
     */
    protected AfterSaleDetailViewModel afterSaleHandler;

    /**
     * Arguments are positional and most share the type TextView, so swapping two of them still
     * compiles but wires text into the wrong view; a subclass must pass views in exactly this
     * order.
     */
    protected AfterSaleDetailBinding(Object component, View view, int position, View headerView, View footerView, View statusView, ConstraintLayout addressLayout, ConstraintLayout applyContainer, ConstraintLayout goodsLayout, ConstraintLayout expressContainer, ConstraintLayout phoneContainer, ConstraintLayout giftContainer, ConstraintLayout priceLayout, ConstraintLayout infoLayout, ImageView backImage, NiceImageView goodsImage, NestedScrollView scrollView, Group infoGroup, View lineOne, View lineTwo, BaseRecyclerView topRecycler, BaseRecyclerView bottomRecycler, SmartRefreshLayout refreshLayout, View lineThree, TextView orderNoText, TextView orderTimeText, TextView refundTitle, LimitTimeView countdownView, TextView countdownTitle, TextView nameText, TextView phoneText, TextView nameTitle, TextView phoneTitle, TextView addressText, TextView goodsTitleText, TextView goodsSpecText, TextView goodsPriceText, TextView priceTitle, TextView amountTitle, TextView reasonTitle, TextView timeTitle, TextView applyTitle, TextView expressTitle, TextView expressNoTitle, TextView refundAmountText, TextView refundReasonText, TextView refundTimeTitle, TextView refundTimeText, TextView stepTitleText, TextView stepDescText, TextView stepTimeText, TextView applyText, TextView cancelText, TextView expressText, TextView remarkTitle, TextView expressNoText, TextView remarkText, TextView totalText, TextView totalTitle, TextView payText, TextView payTitle, TextView couponTitle, TextView freightTitle, TextView discountTitle, TextView orderNoTitle, TextView orderTimeTitle, TextView infoTitle, TextView couponText, TextView tagText, TextView freightText, TextView discountText, TextView statusText, TextView noticeText, TextView commissionText, TextView openText, AfterSaleStepView stepView) {
        // The third argument is handed to ViewDataBinding as the count of observable local fields
        // the binding tracks.
        super(component, view, position);
        // Primary names are filled first, and the alias block below reuses the same parameters, so
        // both sets hold identical objects.
        this.headerView = headerView;
        this.footerView = footerView;
        this.statusView = statusView;
        this.addressLayout = addressLayout;
        this.goodsLayout = goodsLayout;
        this.priceLayout = priceLayout;
        this.infoLayout = infoLayout;
        this.goodsImage = goodsImage;
        this.infoGroup = infoGroup;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.orderNoText = orderNoText;
        this.orderTimeText = orderTimeText;
        this.countdownView = countdownView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.goodsTitleText = goodsTitleText;
        this.goodsSpecText = goodsSpecText;
        this.goodsPriceText = goodsPriceText;
        this.refundAmountText = refundAmountText;
        this.refundReasonText = refundReasonText;
        this.refundTimeText = refundTimeText;
        this.stepTitleText = stepTitleText;
        this.stepDescText = stepDescText;
        this.stepTimeText = stepTimeText;
        this.applyText = applyText;
        this.cancelText = cancelText;
        this.expressText = expressText;
        this.expressNoText = expressNoText;
        this.remarkText = remarkText;
        this.totalText = totalText;
        this.payText = payText;
        this.couponText = couponText;
        this.freightText = freightText;
        this.discountText = discountText;
        this.statusText = statusText;
        this.noticeText = noticeText;
        this.stepView = stepView;
        // Alias assignments: each right-hand side is a parameter also stored above, so
        // transportLayout == addressLayout and group28 == infoGroup.
        this.transportLayout = addressLayout;
        this.group28 = infoGroup;
        this.view7 = lineTwo;
        this.view16 = lineOne;
        // Example: setting text on textView1 changes what statusText shows, since both hold the
        // one statusText view; likewise textView2 is stepDescText and textView3 is noticeText.
        this.textView1 = statusText;
        this.textView2 = stepDescText;
        this.textView3 = noticeText;
        this.textView6 = couponText;
        this.textView8 = freightText;
        this.textView10 = orderTimeText;
        this.textView11 = nameText;
        this.textView12 = phoneText;
        this.textView17 = applyText;
        this.textView18 = orderNoText;
        this.textView20 = refundReasonText;
        this.textView21 = expressText;
        this.textView22 = stepTimeText;
        this.textView24 = expressNoText;
        this.textView25 = goodsTitleText;
        this.textView26 = goodsPriceText;
        this.textView27 = refundAmountText;
        this.textView29 = totalText;
        this.textView30 = goodsSpecText;
        this.textView31 = addressText;
        this.textView32 = payText;
        this.textView33 = discountText;
        this.textView34 = stepTitleText;
        this.textView35 = refundTimeText;
        this.textView36 = remarkText;
        // tvCancel, limitTimeView and mStepView alias cancelText, countdownView and stepView, so a
        // click listener set through either name lands on the same view.
        this.tvCancel = cancelText;
        this.limitTimeView = countdownView;
        this.mStepView = stepView;
    }
}

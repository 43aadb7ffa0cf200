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
import cn.teldatro.youxuanapp.common.view.NiceImageView;
import cn.teldatro.youxuanapp.common.widget.LimitTimeView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding base for the after-sale detail screen. It keeps a subset of the constructor's
 * views as public fields, and afterSaleHandler is left for subclasses to set.
 */
public abstract class AfterSaleDetailBinding extends ViewDataBinding {

    public final View headerView;
    public final View footerView;
    public final View statusView;
    public final ConstraintLayout addressLayout;
    public final ConstraintLayout goodsLayout;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout infoLayout;
    public final NiceImageView goodsImage;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding
     * infoGroup hides all of them together.
     */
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
    public final AfterSaleStepView stepView;
    protected AfterSaleDetailViewModel afterSaleHandler;

    /**
     * Every argument is positional and most are TextViews, so moving a parameter shifts views into
     * the wrong fields with no compile error. Parameter order does not follow field order;
     * refundAmountText, for one, comes after expressNoTitle. Match callers by position, not by the
     * field list.
     */
    protected AfterSaleDetailBinding(Object component, View view, int position, View headerView, View footerView, View statusView, ConstraintLayout addressLayout, ConstraintLayout applyContainer, ConstraintLayout goodsLayout, ConstraintLayout expressContainer, ConstraintLayout phoneContainer, ConstraintLayout giftContainer, ConstraintLayout priceLayout, ConstraintLayout infoLayout, ImageView backImage, NiceImageView goodsImage, NestedScrollView scrollView, Group infoGroup, View lineOne, View lineTwo, BaseRecyclerView topRecycler, BaseRecyclerView bottomRecycler, SmartRefreshLayout refreshLayout, View lineThree, TextView orderNoText, TextView orderTimeText, TextView refundTitle, LimitTimeView countdownView, TextView countdownTitle, TextView nameText, TextView phoneText, TextView nameTitle, TextView phoneTitle, TextView addressText, TextView goodsTitleText, TextView goodsSpecText, TextView goodsPriceText, TextView priceTitle, TextView amountTitle, TextView reasonTitle, TextView timeTitle, TextView applyTitle, TextView expressTitle, TextView expressNoTitle, TextView refundAmountText, TextView refundReasonText, TextView refundTimeTitle, TextView refundTimeText, TextView stepTitleText, TextView stepDescText, TextView stepTimeText, TextView applyText, TextView cancelText, TextView expressText, TextView remarkTitle, TextView expressNoText, TextView remarkText, TextView totalText, TextView totalTitle, TextView payText, TextView payTitle, TextView couponTitle, TextView freightTitle, TextView discountTitle, TextView orderNoTitle, TextView orderTimeTitle, TextView infoTitle, TextView couponText, TextView tagText, TextView freightText, TextView discountText, TextView statusText, TextView noticeText, TextView commissionText, TextView openText, AfterSaleStepView stepView) {
        super(component, view, position);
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
        // countdownView is a LimitTimeView rather than a TextView, so it cannot be swapped
        // silently with the text arguments around it.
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
        // stepView is the last argument, so every caller passes the step view after all the text
        // views.
        this.stepView = stepView;
    }
}

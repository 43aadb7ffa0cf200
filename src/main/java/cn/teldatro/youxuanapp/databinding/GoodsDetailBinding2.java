/*
 * Abstract binding base for a goods detail layout. It holds direct references to the layout's
 * views and to the GoodsDetailViewModel a subclass binds. The constructor receives each view from
 * the concrete binding and stores it in public final fields. Several of these fields are second
 * names for the same object, for example countDownView and countDown, titleText and goodsTitle, or
 * specContainer and linearLayout. Callers can use either name and reach one widget. A few views
 * are reachable only through an alias, such as priceText, which is the view passed as
 * tvGoodsPrice.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public abstract class GoodsDetailBinding2 extends ViewDataBinding {
    public final cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView countDown;
    public final android.widget.TextView discountText;
    public final cn.teldatro.youxuanapp.common.utils.ExpandLayout expandLayout;
    public final android.widget.TextView ggDes;
    public final android.widget.ImageView tvCustomer;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout mGoodsTag;
    public final cn.teldatro.youxuanapp.common.view.DeleteTextView lostPrice2;
    public final android.widget.TextView goodsTitle;
    public final android.widget.TextView tvBaoyou;
    public final android.widget.TextView tvBaozhang;
    public final android.widget.TextView tvCommentNum;
    public final android.widget.TextView tvLeagueBuy;
    public final android.widget.TextView tvOtherSpec;
    public final android.view.View viewBottomLine;
    /**
     * Same object as countDown; this field and the ones below it are filled from constructor
     * parameters that are already stored above or passed only to be stored here.
     */
    public final cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView countDownView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView priceText;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.LinearLayout specContainer;
    public final android.widget.LinearLayout tagContainer;
    public final cn.teldatro.youxuanapp.common.view.DeleteTextView deleteText;
    public final android.widget.TextView originPriceText;
    public final android.widget.TextView salesText;
    public final android.widget.TextView stockText;
    public final android.widget.TextView shippingText;
    public final android.widget.TextView couponText;
    public final android.view.View divider;
    /**
     * This class never assigns it, so it stays null unless a subclass does.
     */
    protected GoodsDetailViewModel mViewModel;
    /**
     * Parameter order is the contract with the concrete binding that casts each slot of its
     * bindings array. Many neighbours share a type, so swapping two would still compile and attach
     * the wrong view to each field.
     */
    protected GoodsDetailBinding2(Object bindingComponent, View root, int localFieldCount
        ,cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView countDown
        ,android.widget.TextView discountText
        ,cn.teldatro.youxuanapp.common.utils.ExpandLayout expandLayout
        ,android.widget.TextView ggDes
        ,android.widget.ImageView ivArrow
        ,android.widget.ImageView tvCustomer
        ,android.widget.FrameLayout tagLayout
        ,android.widget.LinearLayout linearLayout
        ,android.widget.LinearLayout mGoodsTag
        ,cn.teldatro.youxuanapp.common.view.DeleteTextView lostPrice2
        ,android.widget.TextView goodsTitle
        ,android.widget.TextView lostPrice
        ,android.widget.TextView tvBaoyou
        ,android.widget.TextView tvBaozhang
        ,android.widget.TextView tvCommentNum
        ,android.widget.TextView tvGoodsPrice
        ,android.widget.TextView tvLeagueBuy
        ,android.widget.TextView tvLimitTime
        ,android.widget.TextView tvOtherSpec
        ,android.view.View viewBottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.countDown = countDown;
        this.discountText = discountText;
        this.expandLayout = expandLayout;
        this.ggDes = ggDes;
        this.tvCustomer = tvCustomer;
        this.linearLayout = linearLayout;
        this.mGoodsTag = mGoodsTag;
        this.lostPrice2 = lostPrice2;
        this.goodsTitle = goodsTitle;
        this.tvBaoyou = tvBaoyou;
        this.tvBaozhang = tvBaozhang;
        this.tvCommentNum = tvCommentNum;
        this.tvLeagueBuy = tvLeagueBuy;
        this.tvOtherSpec = tvOtherSpec;
        this.viewBottomLine = viewBottomLine;
        // Aliases are set after the plain fields. shippingText is tvBaoyou and couponText is
        // tvBaozhang, so setting text through either name changes the same TextView; stockText and
        // originPriceText come from tvLimitTime and lostPrice.
        this.countDownView = countDown;
        this.titleText = goodsTitle;
        this.priceText = tvGoodsPrice;
        this.arrowIcon = ivArrow;
        this.specContainer = linearLayout;
        this.tagContainer = mGoodsTag;
        this.deleteText = lostPrice2;
        this.originPriceText = lostPrice;
        this.salesText = tvCommentNum;
        this.stockText = tvLimitTime;
        this.shippingText = tvBaoyou;
        this.couponText = tvBaozhang;
        this.divider = viewBottomLine;
    }
}

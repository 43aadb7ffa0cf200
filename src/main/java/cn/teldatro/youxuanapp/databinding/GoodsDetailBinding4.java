/*
 * Base binding for the goods detail screen. It exposes the screen's views as public fields and
 * holds a bindable GoodsDetailViewModel for subclasses to bind. The constructor stores each view
 * passed in, then fills a second group of fields that reuse those same view objects under other
 * names. A caller that changes a view through one name therefore changes it through the other as
 * well.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class GoodsDetailBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final LinearLayout llTabs;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvCart;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvAddCart;

    @NonNull
    public final View vDivider;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TabLayout tabTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final ImageView ivChatAvatar;

    @NonNull
    public final TextView tvSaleStatus;

    @NonNull
    public final View clRecommend;

    @NonNull
    public final ImageView ivBrandLogo;

    @NonNull
    public final View llLayout;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final View tvMultiplePriceTag;

    /**
     * Bindable view model for the layout; it is protected, so subclasses read it while binding and
     * callers set it through the subclass.
     */
    @Bindable
    protected GoodsDetailViewModel viewModel;

    /**
     * Views arrive in the order the layout mapping lists them. Only some of the parameters have a
     * field of the same name; others are reached only through the alias fields below.
     */
    protected GoodsDetailBinding4(Object obj, View view, int localFieldCount, TextView tvName, ImageView ivCover, ConstraintLayout clHeader, TextView tvPrice, TextView tvOldPrice, CircleImageView ivAvatar, TextView tvShop, ImageView ivFavorite, ImageView ivShare, ImageView ivBack, ConstraintLayout clBottom, LinearLayout llTabs, RecyclerView rvList, ImageView ivTop, TextView tvCart, Space spaceTop, Space spaceBottom, TabLayout tabLayout, TextView tvBuy, TextView tvSpare, TextView tvAddCart, View vDivider) {
        super(obj, view, localFieldCount);
                this.tvName = tvName;

                this.ivCover = ivCover;

                this.tvPrice = tvPrice;

                this.tvOldPrice = tvOldPrice;

                this.ivAvatar = ivAvatar;

                this.tvShop = tvShop;

                this.ivFavorite = ivFavorite;

                this.ivShare = ivShare;

                this.ivBack = ivBack;

                this.clBottom = clBottom;

                this.llTabs = llTabs;

                this.rvList = rvList;

                this.ivTop = ivTop;

                this.tvCart = tvCart;

                this.tabLayout = tabLayout;

                this.tvBuy = tvBuy;

                this.tvAddCart = tvAddCart;

                this.vDivider = vDivider;

                // From here on each field points at a view already stored above rather than at a
                // distinct view. For example, llTitle and llTabs are the same LinearLayout, and
                // tabTitle and tabLayout are the same TabLayout.
                this.llTitle = llTabs;

                this.tabTitle = tabLayout;

                this.recyclerView = rvList;

                // ivMenu is the same ImageView as ivFavorite, so a click listener set on one is
                // set on both names.
                this.ivMenu = ivFavorite;

                // homeIcon and ivChatAvatar, two lines down, both refer to the CircleImageView
                // stored in ivAvatar, so the three names are one view.
                this.homeIcon = ivAvatar;

                // tvChat is the buy TextView, so text or listeners set through tvChat also show on
                // tvBuy.
                this.tvChat = tvBuy;

                this.ivChatAvatar = ivAvatar;

                this.tvSaleStatus = tvOldPrice;

                // clRecommend is declared as a plain View but holds the bottom ConstraintLayout.
                // Casting it back to ConstraintLayout works because the object is that type.
                this.clRecommend = clBottom;

                this.ivBrandLogo = ivCover;

                // llLayout is the only field that exposes the clHeader parameter, which has no
                // field of its own name.
                this.llLayout = clHeader;

                // tvCouponPrice is the only field that exposes the tvSpare parameter.
                this.tvCouponPrice = tvSpare;

                // tvMultiplePriceTag is typed View but is the same TextView as tvPrice, so
                // changing its visibility also hides or shows the price.
                this.tvMultiplePriceTag = tvPrice;

    }
}

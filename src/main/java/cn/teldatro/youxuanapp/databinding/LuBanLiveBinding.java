/*
 * Abstract binding for a live-stream card layout that keeps avatar and cover images, a close icon,
 * two Lottie animations, a touch-aware detail container, text views and dividers, plus a
 * LuBanLiveBean field for a subclass. Several text views are stored under two names, so both
 * fields of a pair refer to the same view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.LuBanLiveBean;
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LuBanLiveBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;
    public final ShapeableImageView coverImage;
    public final ImageView closeImage;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView refreshAnimation;
    public final DetailTouchLinearLayout detailContainer;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView originPriceText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView tagText;
    public final TextView tvCapital;
    public final TextView tvLiveStatus;
    public final TextView tvOldCapital;
    public final TextView tvRemain;
    public final TextView tvStartLiveTime;
    public final TextView tvUpdate;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    /**
     * Protected holder for the bound bean; nothing here assigns it, so it is null until a subclass
     * does.
     */
    protected LuBanLiveBean luBanLive;

    /**
     * Views are matched by position; a mistake among the many TextView or LottieAnimationView
     * arguments still compiles but binds the wrong view.
     */
    protected LuBanLiveBinding(Object component, View view, int position, FrameLayout rootLayout, ShapeableImageView avatarImage, ShapeableImageView coverImage, ImageView closeImage, LottieAnimationView lottieProgress, LottieAnimationView loadingAnimation, LottieAnimationView refreshAnimation, DetailTouchLinearLayout detailContainer, LottieAnimationView lottieProgressBrowser, TextView titleText, TextView shopNameText, TextView priceText, TextView originPriceText, TextView countText, TextView timeText, TextView nameText, TextView statusText, TextView tagText, View topLine, View tagLine, View noneLine) {
        super(component, view, position);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.closeImage = closeImage;
        this.loadingAnimation = loadingAnimation;
        this.refreshAnimation = refreshAnimation;
        this.detailContainer = detailContainer;
        this.titleText = titleText;
        this.priceText = priceText;
        this.originPriceText = originPriceText;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.tagText = tagText;
        // tvCapital is the only field holding shopNameText, while each of the next five aliases a
        // view stored above, e.g. tvLiveStatus and priceText are one object.
        this.tvCapital = shopNameText;
        this.tvLiveStatus = priceText;
        this.tvOldCapital = originPriceText;
        this.tvRemain = countText;
        this.tvStartLiveTime = timeText;
        // tvUpdate aliases nameText, so text set through either field shows in the same view.
        this.tvUpdate = nameText;
        // Divider fields take the topLine, tagLine and noneLine arguments in that order, so
        // topDivider, middleDivider and bottomDivider follow that mapping.
        this.topDivider = topLine;
        this.middleDivider = tagLine;
        this.bottomDivider = noneLine;
    }
}

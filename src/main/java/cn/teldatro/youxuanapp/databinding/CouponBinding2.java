/*
 * Base binding for a coupon item. It exposes the item's views as public final fields and leaves
 * setCoupon to a subclass, with a protected coupon field of the matching type. The constructor
 * takes the views in the layout's order and stores several of them under field names that differ
 * from their parameter names.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.mine.bean.MyCoupon;

public abstract class CouponBinding2 extends ViewDataBinding {

    // region BINDING_FIELDS
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final View headerView;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originPriceText;
    @NonNull
    public final TextView limitText;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView useRuleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;

    // endregion

    protected MyCoupon coupon;

    protected CouponBinding2(
            final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView img, final ImageView logoImage, final View headerView,
            final LinearLayout tagLayout, final RecyclerView rvGoods, final TextView titleText,
            final TextView priceText, final TextView typeTitleText, final TextView typeContentText,
            final TextView timeText, final TextView goodsCountText, final TextView statusText,
            final TextView codeText, final TextView priceTitleText, final TextView priceSubtitleText,
            final TextView unitTitleText, final View topDivider, final View middleDivider,
            final View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.headerView = headerView;
        this.tagLayout = tagLayout;
        this.rvGoods = rvGoods;
        this.titleText = titleText;
        this.priceText = priceText;
        // From here the fields are renamed by position: typeTitleText becomes originPriceText,
        // typeContentText becomes limitText, timeText becomes expireText and goodsCountText
        // becomes useRuleText. Code using these fields must follow this pairing, not the parameter
        // names.
        this.originPriceText = typeTitleText;
        this.limitText = typeContentText;
        this.expireText = timeText;
        this.useRuleText = goodsCountText;
        this.statusText = statusText;
        this.codeText = codeText;
        // In the same way, priceTitleText, priceSubtitleText and unitTitleText become countText,
        // typeText and valueText.
        this.countText = priceTitleText;
        this.typeText = priceSubtitleText;
        this.valueText = unitTitleText;
        // The three dividers keep their order: top, then middle, then bottom.
        this.dividerTop = topDivider;
        this.dividerMiddle = middleDivider;
        this.dividerBottom = bottomDivider;
    }

    /**
     * The argument is nullable, so an implementation must handle a missing coupon.
     */
    public abstract void setCoupon(@Nullable MyCoupon order);
}

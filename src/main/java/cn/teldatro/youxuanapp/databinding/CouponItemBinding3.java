/*
 * Fills a coupon card from a ReceiveCoupon: text values, text sizes, selection state and the
 * visibility of several parts, including an expandable product list. setCoupon (or setVariable
 * with id 6) stores the coupon, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2
 * instead. executeBindings copies and clears the bits. If either bit is set, it derives every
 * display value from the coupon and from CouponDisplayHelper, then writes all of them to the views
 * in one block. Each visibility change is also passed to VdsAgent.onSetViewVisibility.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.aftersale.CouponDisplayHelper;
import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CouponItemBinding3 extends ReceiveCouponBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps four layout ids to slots 15 to 18 of the 19-slot array built by mapBindings. Slot 0 is
     * the CardView root, and slots 1 to 14 hold the other views passed to the superclass.
     */
    private static final SparseIntArray viewsWithIds;
    private final CardView mboundView0;
    private long mDirtyFlags;

    public CouponItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, includes, viewsWithIds));
    }

    private CouponItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The casts decide which slot feeds each superclass view. A slot whose inflated view is
        // not of the cast type throws ClassCastException here, at construction.
        super(bindingComponent, view, 0, (ImageView) boundViews[16], (View) boundViews[1], (ImageView) boundViews[11], (RecyclerView) boundViews[13], (TextView) boundViews[9], (TextView) boundViews[14], (TextView) boundViews[5], (TextView) boundViews[6], (TextView) boundViews[3], (TextView) boundViews[4], (TextView) boundViews[10], (TextView) boundViews[8], (TextView) boundViews[7], (TextView) boundViews[2], (View) boundViews[17], (View) boundViews[18], (View) boundViews[12], (View) boundViews[15]);
        this.mDirtyFlags = -1;
        // Tags are cleared only on views that executeBindings writes to. The four views found by
        // id (slots 15 to 18) are left as they are.
        this.viewBackground.setTag((Object) null);
        this.imageIcon.setTag((Object) null);
        CardView cardView = (CardView) boundViews[0];
        this.mboundView0 = cardView;
        cardView.setTag((Object) null);
        this.recyclerProducts.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.descText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.actionText.setTag((Object) null);
        this.tipText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.extraText.setTag((Object) null);
        this.lineMiddle.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidate bit and setCoupon sets bit 1. executeBindings tests
            // both through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 6 is the only one accepted. Any other id returns false and leaves the stored
        // coupon unchanged.
        if (6 != i) {
            return false;
        }
        setCoupon((ReceiveCoupon) obj);
        return true;
    }

    @Override
    public void setCoupon(ReceiveCoupon receiveCoupon) {
        // mCoupon is written before the dirty bit is raised. executeBindings reads mCoupon only
        // after clearing the flags, so it sees this value.
        this.mCoupon = receiveCoupon;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means that a setCoupon arriving
            // mid-pass sets a new bit and triggers another pass, rather than being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReceiveCoupon receiveCoupon = this.mCoupon;
        String receiveStatusText = null;
        long couponDirty = dirtyFlags & 3;
        int spacingPx;
        int countVisibility;
        int productsVisibility;
        String scopeText;
        int marginPx;
        boolean selected;
        String thresholdText;
        String valueUnit;
        int descVisibility;
        int iconVisibility;
        String tipText;
        int priceVisibility;
        String valueText;
        String labelText;
        int extraVisibility;
        // Values are computed only when bit 1 or bit 2 is set. Otherwise the else branch assigns
        // defaults, but they are never applied, because the view writes below sit behind the same
        // mask.
        if (couponDirty != 0) {
            receiveStatusText = CouponDisplayHelper.getReceiveStatusText(receiveCoupon);
            boolean hasManyShops = CouponDisplayHelper.hasManyShops(receiveCoupon);
            CouponDisplayHelper couponDisplayHelper = CouponDisplayHelper.INSTANCE;
            scopeText = couponDisplayHelper.getScopeText(receiveCoupon);
            valueUnit = couponDisplayHelper.getValueUnit(receiveCoupon);
            thresholdText = couponDisplayHelper.getThresholdText(receiveCoupon);
            valueText = couponDisplayHelper.getValueText(receiveCoupon);
            boolean hasMultipleShops = CouponDisplayHelper.hasMultipleShops(receiveCoupon);
            if (couponDirty != 0) {
                if (hasManyShops) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasMultipleShops) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            boolean expanded;
            int selectStatus;
            int receiveStatus;
            int couponType;
            // A null coupon gives null texts, select, receive status and type 0, and not expanded.
            // So the product list, the middle line and the count are hidden and the price is
            // shown. The helper calls above still receive the null coupon.
            if (receiveCoupon != null) {
                tipText = receiveCoupon.getTipText();
                labelText = receiveCoupon.getLabelText();
                selectStatus = receiveCoupon.getSelectStatus();
                expanded = receiveCoupon.isExpanded();
                receiveStatus = receiveCoupon.getReceiveStatus();
                couponType = receiveCoupon.getCouponType();
            } else {
                labelText = null;
                tipText = null;
                receiveStatus = 0;
                couponType = 0;
                selectStatus = 0;
                expanded = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (expanded) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. The description shows only when hasManyShops
            // is true, and the arrow icon only when hasMultipleShops is true.
            descVisibility = hasManyShops ? 0 : 8;
            iconVisibility = hasMultipleShops ? 0 : 8;
            // Only selectStatus 1 marks the card selected. Any other value, including the 0 used
            // for a null coupon, leaves it unselected.
            selected = selectStatus == 1;
            // The products visibility also drives lineMiddle, so the list and the divider line
            // show and hide together.
            productsVisibility = expanded ? 0 : 8;
            // receive status 0 hides the count text, 1 hides the price text
            boolean countHidden = receiveStatus == 0;
            boolean priceHidden = receiveStatus == 1;
            // Spacing, margin and the discount check depend only on couponType. spacingPx later
            // becomes extraText's text size, and marginPx becomes timeText's text size.
            spacingPx = couponDisplayHelper.getSpacingPx(couponType);
            marginPx = couponDisplayHelper.getMarginPx(couponType);
            boolean discountType = couponDisplayHelper.isDiscountType(couponType);
            if ((dirtyFlags & 3) != 0) {
                if (countHidden) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (priceHidden) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (discountType) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Each flag is an exact match, so any other receive status, for example 2, leaves both
            // the price and the count visible.
            priceVisibility = priceHidden ? 8 : 0;
            countVisibility = countHidden ? 8 : 0;
            // extraText shows the value unit, and it is visible only when isDiscountType returns
            // true for the coupon type.
            extraVisibility = discountType ? 0 : 8;
        } else {
            valueText = null;
            thresholdText = null;
            valueUnit = null;
            labelText = null;
            tipText = null;
            scopeText = null;
            countVisibility = 0;
            iconVisibility = 0;
            selected = false;
            priceVisibility = 0;
            productsVisibility = 0;
            marginPx = 0;
            descVisibility = 0;
            spacingPx = 0;
            extraVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // Selection state is applied to both viewBackground and titleText, so the card
            // background and the title switch together.
            ViewUtils.setSelectedState(this.viewBackground, selected);
            this.imageIcon.setVisibility(iconVisibility);
            // rotateArrow is given the coupon itself, not a precomputed flag, and runs after the
            // icon's visibility has been set.
            CouponDisplayHelper.rotateArrow(this.imageIcon, receiveCoupon);
            ViewGroup productsView = this.recyclerProducts;
            productsView.setVisibility(productsVisibility);
            // Every setVisibility in this block is followed by VdsAgent.onSetViewVisibility with
            // the same view and value.
            VdsAgent.onSetViewVisibility(productsView, productsVisibility);
            ViewUtils.setSelectedState(this.titleText, selected);
            // The title shows the receive-status text from CouponDisplayHelper, not a field read
            // from the coupon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, receiveStatusText);
            TextView descView = this.descText;
            descView.setVisibility(descVisibility);
            VdsAgent.onSetViewVisibility(descView, descVisibility);
            TextView priceView = this.priceText;
            priceView.setVisibility(priceVisibility);
            VdsAgent.onSetViewVisibility(priceView, priceVisibility);
            TextView countView = this.countText;
            countView.setVisibility(countVisibility);
            VdsAgent.onSetViewVisibility(countView, countVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, valueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.timeText, marginPx);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, thresholdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, scopeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, tipText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, valueUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.extraText, spacingPx);
            TextView extraView = this.extraText;
            extraView.setVisibility(extraVisibility);
            VdsAgent.onSetViewVisibility(extraView, extraVisibility);
            View lineView = this.lineMiddle;
            // lineMiddle reuses productsVisibility, which keeps the divider in step with the
            // product list.
            lineView.setVisibility(productsVisibility);
            VdsAgent.onSetViewVisibility(lineView, productsVisibility);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewLine1, 15);
        viewsWithIds.put(R.id.ivContent, 16);
        viewsWithIds.put(R.id.view1, 17);
        viewsWithIds.put(R.id.view4, 18);
    }
}

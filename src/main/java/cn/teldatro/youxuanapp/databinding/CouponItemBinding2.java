/*
 * Binds a coupon card with a CardView root to a GiveCoupon and the YxCoupon inside it. It sets the
 * name, value, limit and range texts, two text sizes, and the visibility of the showroom row,
 * divider, many-items note and arrow. setCoupon stores the coupon, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the dirty
 * bits under the lock and, when either bit is set, reads every value once. It then asks
 * CouponDisplayHelper for sizes and the discount-type test and writes all views in one pass.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.bean.GiveCoupon;
import cn.teldatro.youxuanapp.business.mine.bean.YxCoupon;
import cn.teldatro.youxuanapp.business.mine.aftersale.CouponDisplayHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CouponItemBinding2 extends GiveCouponBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids 11 to 15 are views used only by id. Slots 1 to 10 of the 16-slot mapBindings array
        // are the bound views found through binding tags, and slot 0 is the CardView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 11);
        sViewsWithIds.put(R.id.ivContent, 12);
        sViewsWithIds.put(R.id.tvGet, 13);
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.view4, 15);
    }

    // views
    private final CardView rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x2 still passes the 0x3 mask in executeBindings. A full
            // invalidation therefore redoes every read and write, even when no coupon has been
            // set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
     * before any binding pass runs.
     */
    private long mDirtyFlags = ~0L;


    public CouponItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (View) bindings[11]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[8]
            );
        // These setTag(null) calls clear the binding tags that mapBindings used to find each bound
        // view.
        this.ivArrow.setTag(null);
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        this.llShowRoom.setTag(null);
        this.tvManyItems.setTag(null);
        this.tvTitle.setTag(null);
        this.tvLimit.setTag(null);
        this.tvRange.setTag(null);
        this.tvReceive.setTag(null);
        this.tvCouponName.setTag(null);
        this.tvValue.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setCoupon call during this pass sets
            // a fresh bit and triggers another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponReceiveText = null;
        java.lang.String couponCouponTypeText = null;
        java.lang.String couponCouponCouponName = null;
        int couponShowRoomVisibility = 0;
        boolean couponFirstShowRoom = false;
        java.lang.String couponCouponRangeText = null;
        int couponTypeextDiscountTypeMarginPx = 0;
        int couponCouponTypeext = 0;
        int couponCouponMultiVenueVisibility = 0;
        java.lang.String couponCouponValueText = null;
        int couponCouponTypeextDiscountTypeSpacingPx = 0;
        GiveCoupon coupon = mCoupon;
        boolean couponShowRoomWithManyItems = false;
        int couponShowRoomWithManyItemsVisibility = 0;
        java.lang.String couponCouponLimitText = null;
        boolean couponShowRoom = false;
        int couponTypeextDiscountTypeVisibility = 0;
        YxCoupon couponCoupon = null;
        boolean couponCouponMultiVenue = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon every local keeps its default: strings stay null, booleans
                // false and couponCoupon null. The showroom, many-items, divider and arrow
                // visibilities below then all become 8 (GONE).
                if (coupon != null) {
                    // read coupon.receiveText
                    couponReceiveText = coupon.getReceiveText();
                    // read coupon.firstShowRoom
                    couponFirstShowRoom = coupon.isFirstShowRoom();
                    // read coupon.showRoom
                    couponShowRoom = coupon.isShowRoom();
                    // read coupon.showRoomWithManyItems
                    couponShowRoomWithManyItems = coupon.isShowRoomWithManyItems();
                    // read coupon.yxCoupon
                    couponCoupon = coupon.getYxCoupon();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // The bits 0x80 and 0x40 are set only in the local dirtyFlags copy and record
                    // which side of the showRoom test was taken.
                    if(couponShowRoom) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(couponShowRoomWithManyItems) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // read coupon.showRoom ? 0 : 8
            couponShowRoomVisibility = ((couponShowRoom) ? (0) : (8));
            // read coupon.showRoomWithManyItems ? 0 : 8
            couponShowRoomWithManyItemsVisibility = ((couponShowRoomWithManyItems) ? (0) : (8));


                // A missing YxCoupon leaves all its texts null and typeExt at 0. That 0 is still
                // passed to the CouponDisplayHelper calls below.
                if (couponCoupon != null) {
                    // read coupon.yxCoupon.typeText
                    couponCouponTypeText = couponCoupon.getTypeText();
                    // read coupon.yxCoupon.multiVenue
                    couponCouponMultiVenue = couponCoupon.isMultiVenue();
                    // read coupon.yxCoupon.rangeText
                    couponCouponRangeText = couponCoupon.getRangeText();
                    // read coupon.yxCoupon.typeExt
                    couponCouponTypeext = couponCoupon.getTypeExt();
                    // read coupon.yxCoupon.valueText
                    couponCouponValueText = couponCoupon.getValueText();
                    // read coupon.yxCoupon.limitText
                    couponCouponLimitText = couponCoupon.getLimitText();
                    // read coupon.yxCoupon.couponName
                    couponCouponCouponName = couponCoupon.getCouponName();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(couponCouponMultiVenue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read coupon.yxCoupon.multiVenue ? 0 : 8
            couponCouponMultiVenueVisibility = ((couponCouponMultiVenue) ? (0) : (8));
            // read couponTypeextDiscountTypeSpacingPx
            couponCouponTypeextDiscountTypeSpacingPx = CouponDisplayHelper.INSTANCE.getSpacingPx(couponCouponTypeext);
            // read couponTypeextDiscountType
            boolean couponTypeextDiscountType = CouponDisplayHelper.INSTANCE.isDiscountType(couponCouponTypeext);
            // read couponTypeextDiscountTypeMarginPx
            couponTypeextDiscountTypeMarginPx = CouponDisplayHelper.INSTANCE.getMarginPx(couponCouponTypeext);
            if((dirtyFlags & 0x3L) != 0) {
                if(couponTypeextDiscountType) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read couponTypeextDiscountType ? 0 : 8
            couponTypeextDiscountTypeVisibility = ((couponTypeextDiscountType) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view write sits under the same 0x3 test as the reads, so views are only
            // written with values read in this same pass.
            this.ivArrow.setVisibility(couponCouponMultiVenueVisibility);
            // The arrow's rotation depends on both firstShowRoom and showRoom, while its
            // visibility follows multiVenue.
            CouponDisplayHelper.rotateArrowByState(this.ivArrow, couponFirstShowRoom, couponShowRoom);
            // Visibility uses the View constants by value: 0 is VISIBLE and 8 is GONE. For
            // example, showRoom true with showRoomWithManyItems false gives the showroom row and
            // the divider 0 and the many-items note 8.
            this.llShowRoom.setVisibility(couponShowRoomVisibility);
            // Each setVisibility is followed by VdsAgent.onSetViewVisibility with the same view
            // and value. Keep the two calls together when changing either one.
            VdsAgent.onSetViewVisibility(this.llShowRoom, couponShowRoomVisibility);
            this.tvManyItems.setVisibility(couponShowRoomWithManyItemsVisibility);
            VdsAgent.onSetViewVisibility(this.tvManyItems, couponShowRoomWithManyItemsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, couponCouponTypeText);
            // The margin value from CouponDisplayHelper sets tvTitle's text size, and the spacing
            // value sets tvValue's below. TextViewBindingAdapter.setTextSize applies both as pixel
            // sizes, and each depends only on typeExt.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvTitle, couponTypeextDiscountTypeMarginPx);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimit, couponCouponLimitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, couponCouponRangeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceive, couponReceiveText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponName, couponCouponCouponName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, couponCouponValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvValue, couponCouponTypeextDiscountTypeSpacingPx);
            // tvValue is shown only when CouponDisplayHelper reports a discount type for typeExt.
            this.tvValue.setVisibility(couponTypeextDiscountTypeVisibility);
            VdsAgent.onSetViewVisibility(this.tvValue, couponTypeextDiscountTypeVisibility);
            this.vDivider.setVisibility(couponShowRoomVisibility);
            VdsAgent.onSetViewVisibility(this.vDivider, couponShowRoomVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 28 and routes it through setCoupon, so the dirty bit and change
        // notice are applied. Other ids return false.
        if (28 == variableId) {
            setCoupon((GiveCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable GiveCoupon Coupon) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new coupon.
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(28) tells this binding's listeners that the coupon variable
        // changed. requestRebind then schedules executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}

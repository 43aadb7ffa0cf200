/*
 * Fills a coupon card from a MyCoupon and its nested ReceiveCoupon. Status, count, give flag, type
 * extension and show-room flag are turned into texts, colours, text sizes, view states and
 * visibilities. Text and style values come from CouponDisplayHelper, and all views are written in
 * a single block. setCoupon or invalidateAll sets a low dirty bit and requests a rebind;
 * executeBindings snapshots and clears the flags under the lock and recomputes everything when
 * either low bit is set. No observable fields are registered, so only setCoupon and invalidateAll
 * cause a rebind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.bean.MyCoupon;
import cn.teldatro.youxuanapp.business.mine.aftersale.CouponDisplayHelper;
import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CouponItemBinding extends CouponBinding2 {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content image and view1 are found by id and land in slots 19 and 20 of the 21-slot
        // array.
        sViewsWithIds.put(R.id.ivContent, 19);
        sViewsWithIds.put(R.id.view1, 20);
    }

    @NonNull
    private final CardView cardRoot;
    @NonNull
    private final TextView unitText;
    /**
     * Bit 1 marks a new coupon and bit 2 a full invalidation. Higher bits are set only on a local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;


    public CouponItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, (IncludedLayouts) null, sViewsWithIds));
    }

    private CouponItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] record) {
        // Passes 0 observed local fields. Slots 0 and 2 are the root card and the unit text, which
        // this class keeps for itself.
        super(bindingComponent, view, 0, (ImageView) record[19], (ImageView) record[14], (View) record[1], (LinearLayout) record[6], (RecyclerView) record[16], (TextView) record[17], (TextView) record[7], (TextView) record[8], (TextView) record[4], (TextView) record[5], (TextView) record[12], (TextView) record[13], (TextView) record[10], (TextView) record[9], (TextView) record[3], (TextView) record[11], (View) record[20], (View) record[18], (View) record[15]);
        // Clears the tags that mapBindings used to find each bound view.
        super.logoImage.setTag((Object) null);
        super.headerView.setTag((Object) null);
        super.tagLayout.setTag((Object) null);
        cardRoot = (CardView) record[0];
        cardRoot.setTag((Object) null);
        unitText = (TextView) record[2];
        unitText.setTag((Object) null);
        super.rvGoods.setTag((Object) null);
        super.titleText.setTag((Object) null);
        super.priceText.setTag((Object) null);
        super.originPriceText.setTag((Object) null);
        super.limitText.setTag((Object) null);
        super.expireText.setTag((Object) null);
        super.useRuleText.setTag((Object) null);
        super.statusText.setTag((Object) null);
        super.codeText.setTag((Object) null);
        super.countText.setTag((Object) null);
        super.typeText.setTag((Object) null);
        super.valueText.setTag((Object) null);
        super.dividerMiddle.setTag((Object) null);
        super.dividerBottom.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own is enough, because executeBindings masks with 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Id 22 is the only variable accepted; other ids return false.
        if (22 == variableId) {
            setCoupon((MyCoupon) value);
            return result;
        }
        return !result;
    }
    @Override
    public void setCoupon(@Nullable MyCoupon coupon) {
        this.coupon = coupon;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);//BR.coupon
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshots and clears under the lock, so a setCoupon that arrives during the pass
            // sets bits for the next pass instead of losing them.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyCoupon myCoupon = this.coupon;
        // Nonzero after setCoupon or invalidateAll. When it is zero, every view update below is
        // skipped.
        long couponFlags = mDirtyFlags & 3L;
        String typeString;
        String countUnitString;
        boolean showUseRule;
        ReceiveCoupon receiveCoupon;
        int countTextColor;
        int originPriceVisibility;
        int limitTextStyle;
        int priceVisibility;
        String limitString;
        String expireString;
        String valueString;
        boolean statusIsOne;
        boolean statusIsNotOne;
        String couponName;
        int typeTextStyle;
        int logoVisibility;
        int goodsVisibility;
        String statusString;
        String timeRangeText;
        int textColor;
        int tagVisibility;
        int typeVisibility;
        int valueVisibility;
        int titleVisibility;
        if (couponFlags != 0L) {
            int status;
            int count;
            // A null coupon binds as status 0 and count 0 with no ReceiveCoupon, so the helpers
            // receive null.
            if (myCoupon != null) {
                receiveCoupon = myCoupon.getYxCoupon();
                status = myCoupon.getStatus();
                count = myCoupon.getCount();
            } else {
                receiveCoupon = null;
                status = 0;
                count = 0;
            }
            boolean useRuleHidden = CouponDisplayHelper.isUseRuleHidden(myCoupon);
            boolean logoShown = CouponDisplayHelper.isLogoVisible(myCoupon);
            boolean valueShown = CouponDisplayHelper.isValueVisible(myCoupon);
            // Branch bits of the dirty flags; only the low two bits are read below.
            if (couponFlags != 0L) {
                // The local mDirtyFlags hides the field of the same name, so none of these branch
                // bits reach the stored flags.
                mDirtyFlags |= logoShown ? 8192L : 4096L;
            }
            // Inside this branch the low bits are already known to be nonzero, so this test and
            // every later one like it always pass.
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= valueShown ? 2048L : 1024L;
            }
            CouponDisplayHelper helper = CouponDisplayHelper.INSTANCE;
            limitString = helper.getLimitText(receiveCoupon);
            typeString = helper.getTypeText(receiveCoupon);
            expireString = helper.getExpireText(receiveCoupon);
            statusString = helper.getStatusText(receiveCoupon);
            boolean titleShown = CouponDisplayHelper.isTitleVisible(receiveCoupon);
            valueString = CouponDisplayHelper.getValueText(status);
            // Status 1 shows the tag layout and drives the value text's state. Any other status
            // drives the state of the header, the unit text and both dividers.
            statusIsOne = status == 1;
            textColor = CouponDisplayHelper.getTextColor(status);
            statusIsNotOne = status != 1;
            countTextColor = CouponDisplayHelper.getCountTextColor(status);
            // Formats the count into a string resource for the unit text; a null coupon formats 0.
            countUnitString = this.unitText.getResources().getString(R.string.mine_coupon_num_unit, Integer.valueOf(count));
            showUseRule = !useRuleHidden;
            // 0 and 8 are View.VISIBLE and View.GONE.
            logoVisibility = logoShown ? 0 : 8;
            valueVisibility = valueShown ? 0 : 8;
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= titleShown ? 128L : 64L;
            }
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= statusIsOne ? 32768L : 16384L;
            }
            boolean showRoom;
            int typeExt;
            int give;
            // Without a ReceiveCoupon, the time range and the name are null, so both texts are
            // cleared. showRoom is then false, which hides the goods list and the bottom divider.
            if (receiveCoupon != null) {
                timeRangeText = receiveCoupon.getTimeRangeText();
                showRoom = receiveCoupon.isShowRoom();
                typeExt = receiveCoupon.getTypeExt();
                give = receiveCoupon.getGive();
                couponName = receiveCoupon.getCouponName();
            } else {
                give = 0;
                showRoom = false;
                typeExt = 0;
                timeRangeText = null;
                couponName = null;
            }
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= showRoom ? 512L : 256L;
            }
            titleVisibility = titleShown ? 0 : 8;
            tagVisibility = statusIsOne ? 0 : 8;
            goodsVisibility = showRoom ? 0 : 8;
            // typeExt chooses the text sizes of the type and limit texts and whether the type text
            // is shown.
            typeTextStyle = helper.getTypeTextStyle(typeExt);
            boolean typeShown = helper.isTypeVisible(typeExt);
            limitTextStyle = helper.getLimitTextStyle(typeExt);
            boolean giveIsOne = give == 1;
            boolean giveIsZero = give == 0;
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= typeShown ? 131072L : 65536L;
            }
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= giveIsOne ? 8L : 4L;
            }
            if ((mDirtyFlags & 3L) != 0L) {
                mDirtyFlags |= giveIsZero ? 32L : 16L;
            }
            typeVisibility = typeShown ? 0 : 8;
            // give 1 hides the price and give 0 hides the original price; any other value, such as
            // 2, shows both.
            priceVisibility = giveIsOne ? 8 : 0;
            originPriceVisibility = giveIsZero ? 8 : 0;
        } else {
            // These defaults exist only to satisfy Java's definite assignment. When couponFlags is
            // zero, the apply block below is skipped.
            limitString = null;
            countUnitString = null;
            expireString = null;
            limitTextStyle = 0;
            textColor = 0;
            originPriceVisibility = 0;
            priceVisibility = 0;
            receiveCoupon = null;
            logoVisibility = 0;
            statusIsNotOne = false;
            tagVisibility = 0;
            goodsVisibility = 0;
            valueString = null;
            typeString = null;
            couponName = null;
            timeRangeText = null;
            statusString = null;
            showUseRule = false;
            countTextColor = 0;
            typeTextStyle = 0;
            typeVisibility = 0;
            statusIsOne = false;
            valueVisibility = 0;
            titleVisibility = 0;
        }

        // Uses the same mask as couponFlags, so views change only when a coupon was set or
        // everything was invalidated.
        if ((mDirtyFlags & 3L) != 0L) {
            this.logoImage.setVisibility(logoVisibility);
            CouponDisplayHelper.bindLogo(this.logoImage, receiveCoupon);
            ViewUtils.applyState(this.headerView, statusIsNotOne);
            this.tagLayout.setVisibility(tagVisibility);
            // Each setVisibility call is followed by a VdsAgent call that reports the new
            // visibility.
            VdsAgent.onSetViewVisibility(this.tagLayout, tagVisibility);
            ViewUtils.applyState(this.unitText, statusIsNotOne);
            TextViewBindingAdapter.setText(this.unitText, countUnitString);
            ViewGroup goodsGroup = this.rvGoods;
            goodsGroup.setVisibility(goodsVisibility);
            VdsAgent.onSetViewVisibility(goodsGroup, goodsVisibility);
            this.titleText.setVisibility(titleVisibility);
            VdsAgent.onSetViewVisibility(this.titleText, titleVisibility);
            this.priceText.setVisibility(priceVisibility);
            VdsAgent.onSetViewVisibility(this.priceText, priceVisibility);
            this.originPriceText.setVisibility(originPriceVisibility);
            VdsAgent.onSetViewVisibility(this.originPriceText, originPriceVisibility);
            TextViewBindingAdapter.setText(this.limitText, limitString);
            // The limit, expire and type texts share the status colour, while the count text uses
            // its own colour.
            this.limitText.setTextColor(textColor);
            TextViewBindingAdapter.setTextSize(this.limitText, limitTextStyle);
            TextViewBindingAdapter.setText(this.expireText, expireString);
            this.expireText.setTextColor(textColor);
            ViewUtils.setVisibleOrInvisible(this.useRuleText, showUseRule);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            // The time range text goes to codeText and the coupon name goes to countText.
            TextViewBindingAdapter.setText(this.codeText, timeRangeText);
            TextViewBindingAdapter.setText(this.countText, couponName);
            this.countText.setTextColor(countTextColor);
            TextViewBindingAdapter.setText(this.typeText, typeString);
            this.typeText.setTextColor(textColor);
            TextViewBindingAdapter.setTextSize(this.typeText, typeTextStyle);
            this.typeText.setVisibility(typeVisibility);
            VdsAgent.onSetViewVisibility(this.typeText, typeVisibility);
            ViewUtils.applyState(this.valueText, statusIsOne);
            TextViewBindingAdapter.setText(this.valueText, valueString);
            this.valueText.setVisibility(valueVisibility);
            VdsAgent.onSetViewVisibility(this.valueText, valueVisibility);
            ViewUtils.applyState(this.dividerMiddle, statusIsNotOne);
            ViewUtils.applyState(this.dividerBottom, statusIsNotOne);
            // The bottom divider follows the goods list's visibility, so both hide together when
            // showRoom is false.
            this.dividerBottom.setVisibility(goodsVisibility);
            VdsAgent.onSetViewVisibility(this.dividerBottom, goodsVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

}

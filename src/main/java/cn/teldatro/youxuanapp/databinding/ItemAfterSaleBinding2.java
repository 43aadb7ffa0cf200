/*
 * Binds fifteen observables of one after-sales ItemViewModel onto thirteen views and the row's
 * click. The view model arrives through setAfterSaleItem. Each LiveData (local ids 0 to 13) and
 * the limitTimeEvents ObservableField (id 14) is registered during executeBindings, and any later
 * change sets the bit for its id and requests another pass. Every pass rereads all values and
 * rewrites every view whatever bits are set, so the masks only decide whether a pass runs. The
 * click listener object is reused across passes and pointed at the current view model.
 */
package cn.teldatro.youxuanapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.mine.aftersale.AfterSalesAdapter.AfterSalesViewHolder.ItemViewModel;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.widget.LimitTimeView;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Binding of R.layout.item_after_sale (written in the form of the other *Binding impls): one
 * after-sales row drawn from the ItemViewModel's LiveData; a tap on the row asks the view model to
 * open the after-sales detail (updateCountDown).
 */
public class ItemAfterSaleBinding2 extends ItemAfterSaleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemAfterSaleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots: 0 the root, 1 to 13 the bound views, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemAfterSaleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 local fields match ids 0 to 14 below. The view arguments follow the base
        // constructor's parameter order, not slot order: slot 9 is passed third and slot 10
        // seventh.
        super(bindingComponent, root, 15
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (NiceImageView) bindings[4]
            , (TextView) bindings[5]
            , (LimitTimeView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[11]
            );
        // -1 marks everything pending until invalidateAll sets the full-rebind bit.
        this.mDirtyFlags = -1L;

        this.icon.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.status.setTag(null);
        this.image.setTag(null);
        this.subtitle.setTag(null);
        this.limitTime.setTag(null);
        this.amount.setTag(null);
        this.number.setTag(null);
        this.label.setTag(null);
        this.note.setTag(null);
        this.date.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // 0x1 to 0x4000: the view model's LiveData (and limitTimeEvents) changed, 0x8000: view model
    // set, 0x10000: full rebind requested
    private long mDirtyFlags;

    /**
     * The row's root is the only view not passed to the base class, and it carries the click
     * listener.
     */
    private final LinearLayout rootLayout;

    /**
     * Created on the first pass that has a view model, then reused; only its target changes.
     */
    private OnClickListenerImpl mAfterSaleItemUpdateCountDown;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10000 on its own makes the next pass run, and since every pass rebinds
            // everything, the result is a full refresh.
            mDirtyFlags = 0x10000L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the variable id for the after-sales item, and setAfterSaleItem notifies with the
        // same id.
        if (2 == variableId) {
            setAfterSaleItem((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAfterSaleItem(ItemViewModel AfterSaleItem) {
        this.afterSaleItem = AfterSaleItem;
        synchronized (this) {
            // 0x8000 is 1 << 15, one place above the highest local-field bit, so it never collides
            // with a field's bit.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (field id 0) from local ids 0 to 14 count. For number, id 0,
        // the bit is 0x1; for limitTimeEvents, id 14, it is 1 << 14 = 0x4000.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 14) {
            return false;
        }
        synchronized (this) {
            // Bits accumulate until the next pass clears them, and returning true makes
            // ViewDataBinding schedule that pass, so several changes in one frame lead to a single
            // pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no bits set there is nothing to do; any set bit rebuilds the whole row.
        if (dirtyFlags == 0) {
            return;
        }
        // Read once into a local so the whole pass works against one view model.
        ItemViewModel AfterSaleItem = afterSaleItem;
        String numberValue = null;
        String statusTextValue = null;
        String brandNameValue = null;
        String goodImageValue = null;
        String goodTitleValue = null;
        Drawable brandBgValue = null;
        String shopNameValue = null;
        Long limitTimeValue = null;
        String refundTypeTextValue = null;
        Boolean displayCountDownValue = null;
        Boolean showActionsValue = null;
        Boolean isRefundSuccessValue = null;
        String refundMoneyTextValue = null;
        Boolean isRefundValue = null;
        LimitTimeView.LimitTimeCallback limitTimeEventsValue = null;
        OnClickListenerImpl updateCountDownListener = null;

        // Registration runs on every pass. When the view model is replaced, the old LiveData stop
        // being observed and the new ones start; with no view model, each slot is registered with
        // null and released.
        LiveData<String> number = AfterSaleItem != null ? AfterSaleItem.getNumber() : null;
        updateLiveDataRegistration(0, number);
        LiveData<String> statusText = AfterSaleItem != null ? AfterSaleItem.getStatusText() : null;
        updateLiveDataRegistration(1, statusText);
        LiveData<String> brandName = AfterSaleItem != null ? AfterSaleItem.getBrandName() : null;
        updateLiveDataRegistration(2, brandName);
        LiveData<String> goodImage = AfterSaleItem != null ? AfterSaleItem.getGoodImage() : null;
        updateLiveDataRegistration(3, goodImage);
        LiveData<String> goodTitle = AfterSaleItem != null ? AfterSaleItem.getGoodTitle() : null;
        updateLiveDataRegistration(4, goodTitle);
        LiveData<Drawable> brandBg = AfterSaleItem != null ? AfterSaleItem.getBrandBg() : null;
        updateLiveDataRegistration(5, brandBg);
        LiveData<String> shopName = AfterSaleItem != null ? AfterSaleItem.getShopName() : null;
        updateLiveDataRegistration(6, shopName);
        LiveData<Long> limitTime = AfterSaleItem != null ? AfterSaleItem.getLimitTime() : null;
        updateLiveDataRegistration(7, limitTime);
        LiveData<String> refundTypeText = AfterSaleItem != null ? AfterSaleItem.getRefundTypeText() : null;
        updateLiveDataRegistration(8, refundTypeText);
        LiveData<Boolean> displayCountDown = AfterSaleItem != null ? AfterSaleItem.getDisplayCountDown() : null;
        updateLiveDataRegistration(9, displayCountDown);
        LiveData<Boolean> showActions = AfterSaleItem != null ? AfterSaleItem.getShowActions() : null;
        updateLiveDataRegistration(10, showActions);
        LiveData<Boolean> isRefundSuccess = AfterSaleItem != null ? AfterSaleItem.isRefundSuccess() : null;
        updateLiveDataRegistration(11, isRefundSuccess);
        LiveData<String> refundMoneyText = AfterSaleItem != null ? AfterSaleItem.getRefundMoneyText() : null;
        updateLiveDataRegistration(12, refundMoneyText);
        LiveData<Boolean> isRefund = AfterSaleItem != null ? AfterSaleItem.isRefund() : null;
        updateLiveDataRegistration(13, isRefund);
        ObservableField<LimitTimeView.LimitTimeCallback> limitTimeEvents = AfterSaleItem != null ? AfterSaleItem.getLimitTimeEvents() : null;
        updateRegistration(14, limitTimeEvents);

        // A value stays null when its source is missing; the visibility checks below treat null as
        // false.
        if (number != null) numberValue = number.getValue();
        if (statusText != null) statusTextValue = statusText.getValue();
        if (brandName != null) brandNameValue = brandName.getValue();
        if (goodImage != null) goodImageValue = goodImage.getValue();
        if (goodTitle != null) goodTitleValue = goodTitle.getValue();
        if (brandBg != null) brandBgValue = brandBg.getValue();
        if (shopName != null) shopNameValue = shopName.getValue();
        if (limitTime != null) limitTimeValue = limitTime.getValue();
        if (refundTypeText != null) refundTypeTextValue = refundTypeText.getValue();
        if (displayCountDown != null) displayCountDownValue = displayCountDown.getValue();
        if (showActions != null) showActionsValue = showActions.getValue();
        if (isRefundSuccess != null) isRefundSuccessValue = isRefundSuccess.getValue();
        if (refundMoneyText != null) refundMoneyTextValue = refundMoneyText.getValue();
        if (isRefund != null) isRefundValue = isRefund.getValue();
        if (limitTimeEvents != null) limitTimeEventsValue = limitTimeEvents.get();
        if (AfterSaleItem != null) {
            // setValue returns null only for a null argument. Here the argument is non-null, so
            // the reused listener itself is returned.
            updateCountDownListener = (mAfterSaleItemUpdateCountDown == null
                    ? (mAfterSaleItemUpdateCountDown = new OnClickListenerImpl())
                    : mAfterSaleItemUpdateCountDown).setValue(AfterSaleItem);
        }

        // 0 and 8 are View.VISIBLE and View.GONE.
        int countDownVisibility = Boolean.TRUE.equals(displayCountDownValue) ? 0 : 8;
        // Boolean.TRUE.equals gives false for null, so a missing flag hides its views. For
        // example, a null showActions makes both divider and date GONE.
        int actionsVisibility = Boolean.TRUE.equals(showActionsValue) ? 0 : 8;
        int refundSuccessVisibility = Boolean.TRUE.equals(isRefundSuccessValue) ? 0 : 8;
        int refundVisibility = Boolean.TRUE.equals(isRefundValue) ? 0 : 8;

        // The brand drawable becomes the icon's background; a null drawable removes it.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, brandBgValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, brandNameValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusTextValue);
        ViewUtils.setImageUrl(this.image, goodImageValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, goodTitleValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, refundTypeTextValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, shopNameValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, numberValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, refundMoneyTextValue);
        // The refund amount is shown only when isRefundSuccess is true. Each visibility change
        // made through this path is also passed to VdsAgent.
        this.price.setVisibility(refundSuccessVisibility);
        VdsAgent.onSetViewVisibility(this.price, refundSuccessVisibility);
        this.limitTime.setVisibility(countDownVisibility);
        // setTimeView receives the deadline value and the callback from limitTimeEvents, either of
        // which may be null.
        LimitTimeView.LimitTimeViewKt.setTimeView(this.limitTime, limitTimeValue, limitTimeEventsValue);
        // divider and date share actionsVisibility, so they appear and disappear together.
        this.divider.setVisibility(actionsVisibility);
        VdsAgent.onSetViewVisibility(this.divider, actionsVisibility);
        this.note.setVisibility(refundVisibility);
        VdsAgent.onSetViewVisibility(this.note, refundVisibility);
        this.date.setVisibility(actionsVisibility);
        VdsAgent.onSetViewVisibility(this.date, actionsVisibility);
        // The listener is null when no view model is set, which removes the row's tap handler.
        this.rootLayout.setOnClickListener(updateCountDownListener);
    }

    /**
     * Reusable click target: setValue points it at a view model, and onClick forwards the tap to
     * it.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemViewModel value;

        public OnClickListenerImpl setValue(ItemViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the listener in one
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The click goes to VdsAgent first, then to updateCountDown on the stored view model.
            VdsAgent.onClick(this, arg0);
            this.value.updateCountDown();
        }
    }
}

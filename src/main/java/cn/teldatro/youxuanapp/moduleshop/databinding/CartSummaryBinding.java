/*
 * Binds the cart summary layout to a ShopcartViewModel2 and a click listener. Five LiveData values
 * from the model are observed as local fields 0 to 4, and each change sets a bit in mDirtyFlags.
 * executeBindings snapshots and clears those bits and recomputes only the groups whose masks
 * overlap them. It then pushes texts, visibility, rotation, selection and listeners onto the
 * views. Bits 0x20, 0x40 and 0x80 come from the listener setter, the model setter and
 * invalidateAll. One reusable OnClickForwarder carries the listener to seven views.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2;
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.TotalPriceResult;
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CartSummaryBinding extends CartListBaseBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only slots 20 to 36 are found by id; slots 0 to 19 are views that mapBindings finds by their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.cartIconLayout, 20);
        sViewsWithIds.put(ViewIds.refreshLayout, 21);
        sViewsWithIds.put(ViewIds.cartList, 22);
        sViewsWithIds.put(ViewIds.constraintLayout23, 23);
        sViewsWithIds.put(ViewIds.textView24, 24);
        sViewsWithIds.put(ViewIds.textView25, 25);
        sViewsWithIds.put(ViewIds.textView26, 26);
        sViewsWithIds.put(ViewIds.textView27, 27);
        sViewsWithIds.put(ViewIds.textView28, 28);
        sViewsWithIds.put(ViewIds.textView29, 29);
        sViewsWithIds.put(ViewIds.textView30, 30);
        sViewsWithIds.put(ViewIds.textView31, 31);
        sViewsWithIds.put(ViewIds.view32, 32);
        sViewsWithIds.put(ViewIds.textView33, 33);
        sViewsWithIds.put(ViewIds.textView34, 34);
        sViewsWithIds.put(ViewIds.textView35, 35);
        sViewsWithIds.put(ViewIds.textView36, 36);
    }

    /**
     * Created on the first bind with a non-null listener and reused afterwards, so rebinding only
     * swaps its delegate.
     */
    @Nullable
    private CartSummaryBinding.OnClickForwarder mListenerWrapper;

    /**
     * Bits 0x1 to 0x10 follow local fields 0 to 4, 0x20 the listener, 0x40 the model and 0x80
     * invalidateAll. The initial -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CartSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots cover indices 0 to 36 in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private CartSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five LiveData slots in onFieldChange. Slot 20 is wrapped
        // with CartIconBinding.bind only when that view was found.
        super(bindingComponent, root, 5
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[12]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[27]
                , (TextView) bindings[10]
                , (TextView) bindings[33]
                , (View) bindings[32]
                , (Group) bindings[17]
                , (Group) bindings[4]
                , (Group) bindings[6]
                , (Group) bindings[8]
                , (ImageView) bindings[13]
                , bindings[20] != null ? CartIconBinding.bind((View) bindings[20]) : null
                , (ConstraintLayout) bindings[23]
                , (View) bindings[1]
                , (SmartRefreshLayout) bindings[21]
                , (TextView) bindings[36]
                , (RecyclerView) bindings[22]
                , (TextView) bindings[11]
                , (TextView) bindings[34]
                , (TextView) bindings[24]
                , (TextView) bindings[3]
                , (TextView) bindings[26]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[35]
                , (TextView) bindings[7]
                , (TextView) bindings[30]
                , (TextView) bindings[9]
                , (TextView) bindings[31]
                , (TextView) bindings[15]
                , (TextView) bindings[25]
        );
        // These views carried binding tags during mapping; each tag is cleared now that the
        // reference is held.
        this.backImage.setTag(null);
        this.titleBar.setTag(null);
        this.searchImage.setTag(null);
        this.bottomBar.setTag(null);
        this.titleText.setTag(null);
        this.rightText.setTag(null);
        this.emptyGroup.setTag(null);
        this.contentGroup.setTag(null);
        this.footerGroup.setTag(null);
        this.selectAllGroup.setTag(null);
        this.selectAllImage.setTag(null);
        this.bottomDivider.setTag(null);
        this.totalPriceText.setTag(null);
        this.checkoutText.setTag(null);
        this.selectAllText.setTag(null);
        this.deleteText.setTag(null);
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        this.discountText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every group mask below, so the next pass recomputes and rewrites
                // every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The listener id routes to setClickListener and the cartModel id to setCartModel; any
        // other id returns false.
        if (BindingVariables.listener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingVariables.cartModel == variableId) {
            setCartModel((cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x20 is only in mask 0xa0, so the rebind rewires the click listeners and leaves
            // every model-derived view alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        // Alias kept for the base's abstract setter; it goes through the same path as
        // setClickListener.
        setClickListener(listener);
    }

    public void setCartModel(@Nullable cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel2 cartModel) {
        this.mCartModel = cartModel;
        synchronized(this) {
            // Bit 0x40 lies in masks 0xc1, 0xd2, 0xc4 and 0xc8. Every model-derived value is
            // re-read, and each LiveData registration moves to the new model's objects, or is
            // dropped for a null model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.cartModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateLiveDataRegistration in executeBindings: 0
        // amount, 1 checked, 2 groups, 3 fetch state, 4 cart event. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCartAmount((MutableLiveData<CartCalculationAmount>) object, fieldId);
            case 1 :
                return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEmptyState((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSelectAll((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCartItems((MutableLiveData<TotalPriceResult>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the five handlers sets its own bit (0x1, 0x2, 0x4, 0x8 or 0x10) only for the
     * all-properties id. Returning true makes ViewDataBinding schedule a rebind.
     */
    private boolean onChangeCartAmount(MutableLiveData<CartCalculationAmount> CartAmount, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData<java.lang.Boolean> EmptyState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectAll(MutableLiveData<java.lang.Boolean> SelectAll, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartItems(MutableLiveData<TotalPriceResult> CartItems, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so a setter running concurrently cannot mix old and new values
        // within one pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        ShopcartViewModel2 cartModel = mCartModel;
        // Defaults used when the model or a LiveData value is null: texts null, booleans false,
        // visibility 0 (VISIBLE).
        OnClickForwarder clickListenerForwarder = null;
        java.lang.String couponText = null;
        boolean actDiscountVisible = false;
        int hasGroupsVisibility = 0;
        boolean fetchComplete = false;
        java.lang.String actDiscountText = null;
        java.lang.String selectionLabel = null;
        boolean allSelected = false;
        java.lang.String morePromotionText = null;
        boolean preferentialVisible = false;
        boolean morePromotionVisible = false;
        java.lang.String amountText = null;
        boolean couponVisible = false;
        int backImageRotation = 0;
        java.lang.String preferentialText = null;
        java.lang.String totalTips = null;
        java.lang.String originalPriceText = null;

        // With a null listener the forwarder stays null, and the views below get their click
        // listeners removed.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (clickListener != null) {
                OnClickForwarder listenerWrapper = mListenerWrapper;
                if (listenerWrapper == null) {
                    listenerWrapper = new OnClickForwarder();
                    mListenerWrapper = listenerWrapper;
                }
                // setDelegate returns the wrapper itself for a non-null delegate.
                clickListenerForwarder = listenerWrapper.setDelegate(clickListener);
            }
        }
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<CartCalculationAmount> amountLive = null;
                if (cartModel != null) {
                    amountLive = cartModel.getAmountLive();
                }
                // Moves the slot-0 observer to the current model's LiveData, or removes it when
                // there is none.
                updateLiveDataRegistration(0, amountLive);

                CartCalculationAmount cartAmountValue = null;
                if (amountLive != null) {
                    cartAmountValue = amountLive.getValue();
                }

                java.lang.Double amount = null;
                java.lang.Double totalGoodsOriginalPrice = null;
                java.lang.Double totalPreferentialAmount = null;
                java.lang.Double actMorePromotionAmount = null;
                java.lang.Double yxCouponAmount = null;
                java.lang.Double actDiscountAmount = null;
                // A null amount object leaves every Double null; safeUnbox then yields 0.0, so all
                // four discount rows hide.
                if (cartAmountValue != null) {
                    amount = cartAmountValue.getAmount();
                    totalGoodsOriginalPrice = cartAmountValue.getTotalGoodsOriginalPrice();
                    totalPreferentialAmount = cartAmountValue.getTotalPreferentialAmount();
                    actMorePromotionAmount = cartAmountValue.getActMorePromotionAmount();
                    totalTips = cartAmountValue.getTotalTips();
                    yxCouponAmount = cartAmountValue.getYxCouponAmount();
                    actDiscountAmount = cartAmountValue.getActDiscountAmount();
                }

                amountText = PriceFormatUtils.formatTwoDecimals(amount);
                originalPriceText = PriceFormatUtils.formatTwoDecimals(totalGoodsOriginalPrice);
                java.lang.String preferentialAmountText = PriceFormatUtils.formatTwoDecimals(totalPreferentialAmount);
                double preferentialAmountValue = ViewDataBinding.safeUnbox(totalPreferentialAmount);
                double morePromotionAmountValue = ViewDataBinding.safeUnbox(actMorePromotionAmount);
                java.lang.String morePromotionAmountText = PriceFormatUtils.formatTwoDecimals(actMorePromotionAmount);
                double couponAmountValue = ViewDataBinding.safeUnbox(yxCouponAmount);
                java.lang.String couponAmountText = PriceFormatUtils.formatTwoDecimals(yxCouponAmount);
                double actDiscountAmountValue = ViewDataBinding.safeUnbox(actDiscountAmount);
                java.lang.String actDiscountAmountText = PriceFormatUtils.formatTwoDecimals(actDiscountAmount);

                preferentialText = "-" + preferentialAmountText;
                // Each row shows only for a strictly positive value: 0.0 or null gives false, 12.0
                // gives true. Each row's text is the formatted amount with a leading "-".
                preferentialVisible = preferentialAmountValue > 0.0;
                morePromotionVisible = morePromotionAmountValue > 0.0;
                morePromotionText = "-" + morePromotionAmountText;
                couponVisible = couponAmountValue > 0.0;
                couponText = "-" + couponAmountText;
                actDiscountVisible = actDiscountAmountValue > 0.0;
                actDiscountText = "-" + actDiscountAmountText;
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                LiveData<java.lang.Boolean> checkedLive = null;
                LiveData<TotalPriceResult> cartEventLive = null;
                if (cartModel != null) {
                    checkedLive = cartModel.getCheckedLive();
                    cartEventLive = cartModel.getCartEventLive();
                }
                // Slots 1 and 4 are registered together because selectionLabel needs both values.
                updateLiveDataRegistration(1, checkedLive);
                updateLiveDataRegistration(4, cartEventLive);

                java.lang.Boolean checkedValue = checkedLive != null ? checkedLive.getValue() : null;
                TotalPriceResult cartEventValue = null;
                if (cartEventLive != null) {
                    cartEventValue = cartEventLive.getValue();
                }

                // Entered with only 0x2 set, allSelected stays false. That is harmless because
                // selectAllImage is updated only under mask 0xd0.
                if ((dirtyFlags & 0xd0L) != 0 && cartEventValue != null) {
                    allSelected = cartEventValue.isAllSelected();
                }
                if (cartEventValue != null) {
                    // The label is built from the cart event value and the checked value; a null
                    // event leaves the label null.
                    selectionLabel = cartEventValue.getSelectionLabel(checkedValue);
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<java.lang.Boolean> hasGroupsLive = null;
                if (cartModel != null) {
                    hasGroupsLive = cartModel.getHasGroups();
                }
                updateLiveDataRegistration(2, hasGroupsLive);

                // A null LiveData or a null value both unbox to false.
                boolean hasGroups = ViewDataBinding.safeUnbox(hasGroupsLive != null ? hasGroupsLive.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    // Records the branch taken on the local copy only; mDirtyFlags is not touched.
                    dirtyFlags |= hasGroups ? 0x200L : 0x100L;
                }
                // 0 is VISIBLE and 8 is GONE, so the title bar shows only when hasGroups is true.
                hasGroupsVisibility = hasGroups ? 0 : 8;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<java.lang.Boolean> fetchCompleteLive = null;
                if (cartModel != null) {
                    fetchCompleteLive = cartModel.getFetchComplete();
                }
                updateLiveDataRegistration(3, fetchCompleteLive);

                fetchComplete = ViewDataBinding.safeUnbox(fetchCompleteLive != null ? fetchCompleteLive.getValue() : null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= fetchComplete ? 0x800L : 0x400L;
                }
                // The back image turns 180 degrees once the fetch is complete, otherwise 0.
                backImageRotation = fetchComplete ? 180 : 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {
                // setRotation exists only from API 11, so older builds skip it.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.backImage.setRotation(backImageRotation);
                }

                // The image's selected state also follows fetchComplete, alongside the rotation.
                ViewUtils.setSelectedState(this.backImage, fetchComplete);

        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The same forwarder goes on all seven views; when it is null, each view's listener is
            // cleared.
            this.backImage.setOnClickListener(clickListenerForwarder);
            this.searchImage.setOnClickListener(clickListenerForwarder);
            this.selectAllImage.setOnClickListener(clickListenerForwarder);
            this.bottomDivider.setOnClickListener(clickListenerForwarder);
            this.selectAllText.setOnClickListener(clickListenerForwarder);
            this.emptyText.setOnClickListener(clickListenerForwarder);
            this.tipText.setOnClickListener(clickListenerForwarder);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                ViewGroup titleBar = this.titleBar;
                titleBar.setVisibility(hasGroupsVisibility);
                // Reports the same visibility change to the VdsAgent hook after it is applied.
                VdsAgent.onSetViewVisibility(titleBar, hasGroupsVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Each formatted value goes to its view as named here; amountText fills both
            // totalPriceText and deleteText.
            TextViewBindingAdapter.setText(this.titleText, couponText);
            TextViewBindingAdapter.setText(this.rightText, preferentialText);
            ViewUtils.setVisibleOrGone(this.emptyGroup, preferentialVisible);
            ViewUtils.setVisibleOrGone(this.contentGroup, couponVisible);
            ViewUtils.setVisibleOrGone(this.footerGroup, actDiscountVisible);
            ViewUtils.setVisibleOrGone(this.selectAllGroup, morePromotionVisible);
            TextViewBindingAdapter.setText(this.totalPriceText, amountText);
            TextViewBindingAdapter.setText(this.checkoutText, originalPriceText);
            TextViewBindingAdapter.setText(this.deleteText, amountText);
            TextViewBindingAdapter.setText(this.emptyText, totalTips);
            TextViewBindingAdapter.setText(this.countText, actDiscountText);
            TextViewBindingAdapter.setText(this.discountText, morePromotionText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                // Runs only under mask 0xd0, so a change to the checked value alone does not reset
                // this selection.
                this.selectAllImage.setSelected(allSelected);

        }
        if ((dirtyFlags & 0xd2L) != 0) {
            // The label depends on both slots, so a change in either one rewrites it.
            TextViewBindingAdapter.setText(this.tipText, selectionLabel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickForwarder implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener mDelegate;
        public OnClickForwarder setDelegate(android.view.View.OnClickListener delegate) {
            mDelegate = delegate;
            return delegate == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this,arg0);
            mDelegate.onClick(arg0);
        }
    }
}

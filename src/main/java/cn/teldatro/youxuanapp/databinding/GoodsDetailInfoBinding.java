/*
 * Binds a goods detail information panel to a GoodsDetailViewModel. The view model's goods-info
 * LiveData supplies prices, names, the countdown end time, the coupon list and several visibility
 * switches, and an ObservableField supplies one click listener for five views. setViewModel,
 * invalidateAll and onFieldChange each set a bit in mDirtyFlags: 0x1 for the listener field, 0x2
 * for the LiveData, 0x4 for the view model and 0x8 for a full refresh. executeBindings later takes
 * and clears those bits and uses the masks 0xd and 0xe to refresh only the listener half or the
 * goods-info half.
 */
package cn.teldatro.youxuanapp.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class GoodsDetailInfoBinding extends GoodsDetailBinding2  {

    /**
     * There are no included layouts, so mapBindings resolves only views inside this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots of the 22-entry bindings array for views found by id rather than
     * by binding tag; these are slots 17 to 21.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rmb, 17);
        sViewsWithIds.put(R.id.tvRemindNum, 18);
        sViewsWithIds.put(R.id.llCoupon, 19);
        sViewsWithIds.put(R.id.tvInfoShare, 20);
        sViewsWithIds.put(R.id.ivInfoShare, 21);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Takes the coupon name list in executeBindings. The root ConstraintLayout sits at slot 0.
     */
    private final cn.teldatro.youxuanapp.common.widget.CouponLayout couponLayout;

    public GoodsDetailInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 22 slots. The indices read by the private constructor and the slots
        // in sViewsWithIds must stay inside that count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private GoodsDetailInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the click listener field and
        // slot 1 is the goods-info LiveData, matching the cases in onFieldChange. Each bindings
        // index is cast to the type the parent expects, so a layout change that renumbers views
        // must change these indices too.
        super(bindingComponent, root, 2
            , (cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (cn.teldatro.youxuanapp.common.utils.ExpandLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.teldatro.youxuanapp.common.view.DeleteTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            );
        // Clears the tags that mapBindings used to find these views, which leaves those tags free
        // for other code.
        this.countDownView.setTag(null);
        this.titleText.setTag(null);
        this.expandLayout.setTag(null);
        this.priceText.setTag(null);
        this.arrowIcon.setTag(null);
        this.specContainer.setTag(null);
        this.tagContainer.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.couponLayout = (cn.teldatro.youxuanapp.common.widget.CouponLayout) bindings[9];
        this.couponLayout.setTag(null);
        this.deleteText.setTag(null);
        this.originPriceText.setTag(null);
        this.discountText.setTag(null);
        this.salesText.setTag(null);
        this.stockText.setTag(null);
        this.shippingText.setTag(null);
        this.couponText.setTag(null);
        this.divider.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set. Assigning here, rather than ORing,
                // narrows it to the single full-refresh bit 0x8. That bit lies in both 0xd and
                // 0xe, so the next executeBindings refreshes every view.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter call or observed change.
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onListenerChange((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 1 :
                return onGoodsInfoChange((androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean>) object, fieldId);
        }
        return false;
    }
    private boolean onListenerChange(androidx.databinding.ObservableField<android.view.View.OnClickListener> ViewModelClickListeners, int fieldId) {
        // Only fieldId 0, which means the whole observed value changed, sets the listener bit.
        // Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsInfoChange(androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean> ViewModelGoodsInfoShowLiveData, int fieldId) {
        // Same rule for the LiveData slot: fieldId 0 sets bit 0x2, so the next pass reruns the
        // goods-info block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the id that setViewModel reports through notifyPropertyChanged. Any other id is
        // refused with false.
        if (32 == variableId) {
            setViewModel((GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GoodsDetailViewModel ViewModel) {
        // Bit 0x4 lies in both 0xd and 0xe, so a new view model moves both observations to its own
        // observables on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // updating sets a fresh bit and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default (null, false or 0) and keeps it when the view model, the
        // observable or its value is null. A missing model therefore blanks the views instead of
        // throwing.
        java.lang.String viewModelGoodsInfoShowDiscount = null;
        java.lang.String viewModelGoodsInfoShowRealPrice = null;
        java.util.List<java.lang.String> viewModelGoodsInfoShowCouponName_1 = null;
        java.lang.String viewModelGoodsInfoShowDescription = null;
        long viewModelGoodsInfoShowEndTime = 0;
        boolean viewModelGoodsInfoShowCouponShow = false;
        java.lang.String viewModelGoodsInfoShowGoodsName = null;
        java.lang.String viewModelGoodsInfoShowActValue = null;
        boolean viewModelGoodsInfoShowActResShow = false;
        java.lang.String viewModelGoodsInfoShowPopular = null;
        GoodsInfoShowBean viewModelGoodsInfoShowValue = null;
        java.lang.String viewModelGoodsInfoShowActName = null;
        boolean viewModelGoodsInfoShowIfMultiplePrice = false;
        java.lang.String viewModelGoodsInfoShowGoodsNumber = null;
        boolean textUtilsIsEmptyViewModelGoodsInfoShowDescription = false;
        int viewModelGoodsInfoShowDescriptionViewVISIBLEViewGONE = 0;
        boolean viewModelGoodsInfoShowIfMultiplePriceNot = false;
        LiveData<GoodsInfoShowBean> viewModelGoodsInfoShow = null;
        java.lang.String viewModelGoodsInfoShowMarketPrice = null;
        GoodsDetailViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickListenersGetAnyNonNull = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListeners = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the listener is re-read when its field changed, when the view
            // model changed, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListeners
                        viewModelClickListeners = viewModel.getClickListeners();
                    }
                    // Re-registering on every pass moves the observer to the current field. With a
                    // null view model the field is null and the previous observer is dropped.
                    updateRegistration(0, viewModelClickListeners);


                    if (viewModelClickListeners != null) {
                        viewModelClickListenersGetAnyNonNull = viewModelClickListeners.get();
                    }
            }
            // 0xe is 0x2|0x4|0x8, so goods info is re-read when the LiveData changed, when the
            // view model changed, or on a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsInfoShowLiveData
                        viewModelGoodsInfoShow = viewModel.getGoodsInfoShowLiveData();
                    }
                    // A null LiveData drops the previous observation, so switching to a model
                    // without goods info stops updates from the old LiveData.
                    updateLiveDataRegistration(1, viewModelGoodsInfoShow);


                    if (viewModelGoodsInfoShow != null) {
                        // read viewModel.goodsInfoShowLiveData.getValue()
                        viewModelGoodsInfoShowValue = viewModelGoodsInfoShow.getValue();
                    }


                    // With a null value every goods-info local keeps its default: end time 0,
                    // every boolean false, every text null.
                    if (viewModelGoodsInfoShowValue != null) {
                        viewModelGoodsInfoShowDescription = viewModelGoodsInfoShowValue.getDescription();
                        viewModelGoodsInfoShowDiscount = viewModelGoodsInfoShowValue.getDiscount();
                        viewModelGoodsInfoShowMarketPrice = viewModelGoodsInfoShowValue.getMarketPrice();
                        viewModelGoodsInfoShowCouponName_1 = viewModelGoodsInfoShowValue.getCouponName();
                        viewModelGoodsInfoShowIfMultiplePrice = viewModelGoodsInfoShowValue.getIfMultiplePrice();
                        viewModelGoodsInfoShowActResShow = viewModelGoodsInfoShowValue.getActResShow();
                        viewModelGoodsInfoShowRealPrice = viewModelGoodsInfoShowValue.getRealPrice();
                        viewModelGoodsInfoShowEndTime = viewModelGoodsInfoShowValue.getEndTime();
                        viewModelGoodsInfoShowGoodsName = viewModelGoodsInfoShowValue.getGoodsName();
                        viewModelGoodsInfoShowGoodsNumber = viewModelGoodsInfoShowValue.getGoodsNumber();
                        viewModelGoodsInfoShowPopular = viewModelGoodsInfoShowValue.getPopular();
                        viewModelGoodsInfoShowActValue = viewModelGoodsInfoShowValue.getActValue();
                        viewModelGoodsInfoShowActName = viewModelGoodsInfoShowValue.getActName();
                        viewModelGoodsInfoShowCouponShow = viewModelGoodsInfoShowValue.getCouponShow();
                    }


                    // read TextUtils.isEmpty(viewModel.goodsInfoShowLiveData.getValue().Description)
                    textUtilsIsEmptyViewModelGoodsInfoShowDescription = TextUtils.isEmpty(viewModelGoodsInfoShowDescription);
                    // read !viewModel.goodsInfoShowLiveData.getValue().IfMultiplePrice
                    viewModelGoodsInfoShowIfMultiplePriceNot = !viewModelGoodsInfoShowIfMultiplePrice;
                if((dirtyFlags & 0xeL) != 0) {
                    if(textUtilsIsEmptyViewModelGoodsInfoShowDescription) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.goodsInfoShowLiveData.getValue().Description) ? View.GONE : View.VISIBLE
                    viewModelGoodsInfoShowDescriptionViewVISIBLEViewGONE = textUtilsIsEmptyViewModelGoodsInfoShowDescription ? View.GONE : View.VISIBLE;
            }
        }
        // Example: a value with an empty description, IfMultiplePrice true, ActResShow false and
        // CouponShow true hides expandLayout, hides priceText, shows couponText, hides
        // specContainer and shows tagContainer.
        if ((dirtyFlags & 0xeL) != 0) {
            // The countdown view receives the raw end time, which is 0 when no goods info is
            // present.
            DetailCountDownTimeView.TimeBinder.bindTime(this.countDownView, viewModelGoodsInfoShowEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGoodsInfoShowRealPrice);
            android.widget.RelativeLayout expandLayoutView = this.expandLayout;
            // VdsAgent.onSetViewVisibility receives the same visibility value that was just
            // applied. Changing one call without the other would make them disagree.
            expandLayoutView.setVisibility(viewModelGoodsInfoShowDescriptionViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(expandLayoutView, viewModelGoodsInfoShowDescriptionViewVISIBLEViewGONE);
            // Runs even when the description is empty and the layout is gone, so the content never
            // keeps an earlier description.
            ViewBindingsKt.setExpandContent(this.expandLayout, viewModelGoodsInfoShowDescription);
            // priceText and couponText take opposite visibility from IfMultiplePrice. True hides
            // priceText and shows couponText, and false does the reverse.
            ViewUtils.setVisibleOrGone(this.priceText, viewModelGoodsInfoShowIfMultiplePriceNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelGoodsInfoShowDiscount);
            ViewUtils.setVisibleOrGone(this.specContainer, viewModelGoodsInfoShowActResShow);
            ViewUtils.setVisibleOrGone(this.tagContainer, viewModelGoodsInfoShowCouponShow);
            // couponLayout receives the coupon name list as is, including null when there is no
            // goods info.
            this.couponLayout.setItem(viewModelGoodsInfoShowCouponName_1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteText, viewModelGoodsInfoShowMarketPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceText, viewModelGoodsInfoShowPopular);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, viewModelGoodsInfoShowGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salesText, viewModelGoodsInfoShowActValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, viewModelGoodsInfoShowActName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, viewModelGoodsInfoShowGoodsNumber);
            ViewUtils.setVisibleOrGone(this.couponText, viewModelGoodsInfoShowIfMultiplePrice);
        }
        // The same listener instance goes to all five views, or null when the field or view model
        // is absent. Clicks can therefore be told apart only by the view passed to the listener.
        if ((dirtyFlags & 0xdL) != 0) {
            this.arrowIcon.setOnClickListener(viewModelClickListenersGetAnyNonNull);
            this.specContainer.setOnClickListener(viewModelClickListenersGetAnyNonNull);
            this.tagContainer.setOnClickListener(viewModelClickListenersGetAnyNonNull);
            this.discountText.setOnClickListener(viewModelClickListenersGetAnyNonNull);
            this.divider.setOnClickListener(viewModelClickListenersGetAnyNonNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clickListeners
        flag 1 (0x2L): viewModel.goodsInfoShowLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.goodsInfoShowLiveData.getValue().Description) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.goodsInfoShowLiveData.getValue().Description) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

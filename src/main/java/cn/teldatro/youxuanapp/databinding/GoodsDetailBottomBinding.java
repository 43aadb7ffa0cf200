/*
 * Binds a goods-detail bottom layout to a GoodsDetailViewModel. Nine observable view-model
 * properties (eight LiveData values and one ObservableField holding a click listener) are
 * registered in numbered slots, and each change sets one bit in dirtyFlags. When a rebind runs,
 * executeBindings snapshots and clears those bits and recomputes only the groups whose masks
 * intersect them. It then pushes the results into texts, visibilities, a brand image URL and click
 * listeners. setViewModel and invalidateAll set bits that every group mask includes, so they force
 * a full pass, and every method here reads or writes dirtyFlags under the instance lock.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsGroupGoodsList;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsDetailBottomBinding extends GoodsDetailBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to binding-array indices 17 through 23, so mapBindings can place those views
     * by ID; indices 1 to 16 are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.recyclerView, 17);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.bottom, 18);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.space_1, 19);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.space, 20);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.tvPriceRemind, 21);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.ll_title, 22);
        sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.tabTitle, 23);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final TextView badgeText;
    /**
     * Bits 0x1 to 0x100 belong to observable slots 0 to 8 in onFieldChange order, 0x200 marks a
     * new view model and 0x400 a full invalidation; the -1L start value is replaced by 0x400 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;


    public GoodsDetailBottomBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 24 covers indices 0 to 23: the root at 0, the other bound views at 1
        // to 16 and the ID-mapped views at 17 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private GoodsDetailBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching the nine cases of onFieldChange; the
        // order of the casts decides which array index becomes which superclass view field, so
        // reordering them binds the wrong views.
        super(bindingComponent, root, 9
            , (TextView) bindings[7]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (CircleImageView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[22]
            , (RecyclerView) bindings[17]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (Space) bindings[20]
            , (Space) bindings[19]
            , (TabLayout) bindings[23]
            , (TextView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[10]
            , (View) bindings[2]
            );
        // Clearing each tag drops the marker mapBindings used to find the view, leaving the tag
        // free for other use.
        this.tvChat.setTag(null);
        this.ivChatAvatar.setTag(null);
        this.tvSaleStatus.setTag(null);
        this.clRecommend.setTag(null);
        this.ivBrandLogo.setTag(null);
        this.tabLayout.setTag(null);
        this.llLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        this.tvShop.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText = (TextView) bindings[5];
        this.badgeText.setTag(null);
        this.ivTop.setTag(null);
        this.tvCart.setTag(null);
        this.tvCouponPrice.setTag(null);
        this.tvMultiplePriceTag.setTag(null);
        this.vDivider.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x400 is in every group mask, so the
            // next pass recomputes everything and any earlier bits are covered.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // yet been bound.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted and the value is cast without a check, so a value of
        // another type throws ClassCastException; any other id returns false so the caller learns
        // the variable does not belong to this layout.
        if (32 == variableId) {
            setViewModel((GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GoodsDetailViewModel ViewModel) {
        // Writes the superclass field that executeBindings reads; a null view model is allowed and
        // binds defaults: null texts, GONE for the status, avatar and badge, and true for
        // clRecommend because it follows the negated coupon flag.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        // Announces variable 32 as changed, then requests a rebind; since 0x200 is in every mask,
        // that pass runs all groups.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration or
        // updateRegistration in executeBindings, and slot N sets bit 1 << N; for example slot 5,
        // the sale status text, sets 0x20. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShow((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelInfo((androidx.lifecycle.MediatorLiveData<GoodsInfoShowBean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRoom((androidx.lifecycle.MutableLiveData<GoodsRoomBean>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 7 :
                return onChangeViewModelShowTag((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCoupon((androidx.lifecycle.MutableLiveData<CanCouponBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsShow(LiveData<Boolean> ViewModelIsShow, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot dirty; returning true lets the base
        // class request a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(LiveData<String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfo(androidx.lifecycle.MediatorLiveData<GoodsInfoShowBean> ViewModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoom(androidx.lifecycle.MutableLiveData<GoodsRoomBean> ViewModelRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClickListener(ObservableField<View.OnClickListener> ViewModelClickListener, int fieldId) {
        // The listener lives in an ObservableField, so its change arrives through the Observable
        // callback instead of a LiveData observer, but it is marked dirty the same way.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTag(LiveData<Boolean> ViewModelShowTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoupon(androidx.lifecycle.MutableLiveData<CanCouponBean> ViewModelCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every group in this pass uses the same view model even if setViewModel runs
        // meanwhile.
        GoodsDetailViewModel viewModel = this.viewModel;
        int viewModelIsShowViewVISIBLEGONE = 0;
        String viewModelRoomDataGetValueGoodsGroupGoodsListGetImageThumb = null;
        String viewModelSaleStatusTextGetValue = null;
        View.OnClickListener viewModelClickListenerGetValue = null;
        int viewModelShowTagViewVISIBLEGONE = 0;
        boolean viewModelCanCouponDataGetValueEnableCouponPurchase = false;
        boolean notViewModelCanCouponDataGetValueEnableCouponPurchase = false;
        String viewModelCanCouponDataGetValueUsedCouponPrice = null;
        boolean viewModelInfoGetValueIfMultiplePrice = false;
        int viewModelLoadingStateViewVISIBLEGONE = 0;
        String viewModelCartCountTextGetValue = null;

        // 0x7ff covers all eleven bits that can be pending; each group below tests its own bit
        // plus 0x600, the new-view-model and invalidate-all bits. Example: after only slot 1
        // emits, the flags are 0x2; 0x2 & 0x602 is non-zero, so the cart count group runs, while
        // 0x2 & 0x601 is zero, so the sale status visibility is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {
                    LiveData<Boolean> viewModelIsShow = null;
                    if (viewModel != null) {
                        // read viewModel.isShow
                        viewModelIsShow = viewModel.getBuyableFlag();
                    }
                    // Re-registers slot 0 on the current LiveData and drops the observer on any
                    // earlier one; passing null just removes the registration, so a replaced view
                    // model stops driving this view.
                    updateLiveDataRegistration(0, viewModelIsShow);

                    // read boolean.safeUnbox(viewModel.isShow.getValue())
                    boolean viewModelIsShowGetValue = ViewDataBinding.safeUnbox(viewModelIsShow != null ? viewModelIsShow.getValue() : null);
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelIsShowGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read boolean.safeUnbox(viewModel.isShow.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsShowViewVISIBLEGONE = viewModelIsShowGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    LiveData<String> viewModelCartCountText = null;
                    if (viewModel != null) {
                        // read viewModel.cartCountText
                        viewModelCartCountText = viewModel.getCartCountText();
                    }
                    // The text stays null when the LiveData or its value is null, and that null is
                    // passed on to the badge text.
                    updateLiveDataRegistration(1, viewModelCartCountText);


                    if (viewModelCartCountText != null) {
                        // read viewModel.cartCountText.getValue()
                        viewModelCartCountTextGetValue = viewModelCartCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    LiveData<GoodsInfoShowBean> viewModelInfo = null;
                    GoodsInfoShowBean viewModelInfoGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getGoodsInfoShowLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelInfo);


                    if (viewModelInfo != null) {
                        // read viewModel.info.getValue()
                        viewModelInfoGetValue = viewModelInfo.getValue();
                    }


                    // A missing info value leaves the multiple-price flag false, so
                    // setVisibleOrGone receives false for the multiple-price tag.
                    if (viewModelInfoGetValue != null) {
                        // read viewModel.info.getValue().getIfMultiplePrice()
                        viewModelInfoGetValueIfMultiplePrice = viewModelInfoGetValue.getIfMultiplePrice();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    LiveData<Boolean> viewModelLoadingState = null;
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // The loading state decides the chat avatar's visibility: VISIBLE for true,
                    // GONE for false or null.
                    updateLiveDataRegistration(3, viewModelLoadingState);

                    // read boolean.safeUnbox(viewModel.loadingState.getValue())
                    boolean viewModelLoadingStateGetValue = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelLoadingStateGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read boolean.safeUnbox(viewModel.loadingState.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingStateViewVISIBLEGONE = viewModelLoadingStateGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    LiveData<GoodsRoomBean> viewModelRoomData = null;
                    GoodsRoomBean viewModelRoomDataGetValue = null;
                    GoodsGroupGoodsList viewModelRoomDataGetValueGoodsGroupGoodsList = null;
                    if (viewModel != null) {
                        // read viewModel.roomData
                        viewModelRoomData = viewModel.getRoomData();
                    }
                    updateLiveDataRegistration(4, viewModelRoomData);


                    if (viewModelRoomData != null) {
                        // read viewModel.roomData.getValue()
                        viewModelRoomDataGetValue = viewModelRoomData.getValue();
                    }


                    // Walks from the room value to its goods group list to the thumbnail; a null
                    // at any step leaves the URL null, and that null is still passed to
                    // setBrandLogoUrl.
                    if (viewModelRoomDataGetValue != null) {
                        // read viewModel.roomData.getValue().getGoodsGroupGoodsList()
                        viewModelRoomDataGetValueGoodsGroupGoodsList = viewModelRoomDataGetValue.getGoodsGroupGoodsList();
                    }


                    if (viewModelRoomDataGetValueGoodsGroupGoodsList != null) {
                        // read viewModel.roomData.getValue().getGoodsGroupGoodsList().getImageThumb()
                        viewModelRoomDataGetValueGoodsGroupGoodsListGetImageThumb = viewModelRoomDataGetValueGoodsGroupGoodsList.getImageThumb();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    LiveData<String> viewModelSaleStatusText = null;
                    if (viewModel != null) {
                        // read viewModel.saleStatusText
                        viewModelSaleStatusText = viewModel.getSaleStatusText();
                    }
                    // Slot 5 holds the sale status text, whose changes set bit 0x20 through
                    // onChangeViewModelTitle.
                    updateLiveDataRegistration(5, viewModelSaleStatusText);


                    if (viewModelSaleStatusText != null) {
                        // read viewModel.saleStatusText.getValue()
                        viewModelSaleStatusTextGetValue = viewModelSaleStatusText.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<View.OnClickListener> viewModelClickListener = null;
                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListeners();
                    }
                    // This slot uses updateRegistration because the listener sits in an
                    // ObservableField, not a LiveData.
                    updateRegistration(6, viewModelClickListener);


                    if (viewModelClickListener != null) {
                        // read viewModel.clickListener.get()
                        viewModelClickListenerGetValue = viewModelClickListener.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    LiveData<Boolean> viewModelShowTag = null;
                    if (viewModel != null) {
                        // read viewModel.hasCartGoods
                        viewModelShowTag = viewModel.getHasCartGoods();
                    }
                    // Whether the cart has goods decides only the badge's visibility; the badge
                    // text comes separately from slot 1.
                    updateLiveDataRegistration(7, viewModelShowTag);

                    // read boolean.safeUnbox(viewModel.hasCartGoods.getValue())
                    boolean viewModelShowTagGetValue = ViewDataBinding.safeUnbox(viewModelShowTag != null ? viewModelShowTag.getValue() : null);
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelShowTagGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read boolean.safeUnbox(viewModel.hasCartGoods.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowTagViewVISIBLEGONE = viewModelShowTagGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    LiveData<CanCouponBean> viewModelCanCouponData = null;
                    CanCouponBean viewModelCanCouponDataGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.canCouponData
                        viewModelCanCouponData = viewModel.getCanCouponData();
                    }
                    updateLiveDataRegistration(8, viewModelCanCouponData);


                    if (viewModelCanCouponData != null) {
                        // read viewModel.canCouponData.getValue()
                        viewModelCanCouponDataGetValue = viewModelCanCouponData.getValue();
                    }


                    // Both coupon values come from one CanCouponBean; with no bean, purchase
                    // counts as disabled and the coupon price is null.
                    if (viewModelCanCouponDataGetValue != null) {
                        // read viewModel.canCouponData.getValue().getEnableCouponPurchase()
                        viewModelCanCouponDataGetValueEnableCouponPurchase = viewModelCanCouponDataGetValue.getEnableCouponPurchase();
                        // read viewModel.canCouponData.getValue().getUsedCouponPrice()
                        viewModelCanCouponDataGetValueUsedCouponPrice = viewModelCanCouponDataGetValue.getUsedCouponPrice();
                    }


                    // read !viewModel.canCouponData.getValue().getEnableCouponPurchase()
                    notViewModelCanCouponDataGetValueEnableCouponPurchase = !viewModelCanCouponDataGetValueEnableCouponPurchase;
            }
        }
        // The same listener, possibly null, goes to twelve views, so a listener that must tell
        // them apart can do so only from the View argument it receives.
        if ((dirtyFlags & 0x640L) != 0) {
            this.tvChat.setOnClickListener(viewModelClickListenerGetValue);
            this.ivChatAvatar.setOnClickListener(viewModelClickListenerGetValue);
            this.tvSaleStatus.setOnClickListener(viewModelClickListenerGetValue);
            this.clRecommend.setOnClickListener(viewModelClickListenerGetValue);
            this.tabLayout.setOnClickListener(viewModelClickListenerGetValue);
            this.llLayout.setOnClickListener(viewModelClickListenerGetValue);
            this.ivAvatar.setOnClickListener(viewModelClickListenerGetValue);
            this.tvName.setOnClickListener(viewModelClickListenerGetValue);
            this.tvShop.setOnClickListener(viewModelClickListenerGetValue);
            this.ivTop.setOnClickListener(viewModelClickListenerGetValue);
            this.tvCart.setOnClickListener(viewModelClickListenerGetValue);
            this.vDivider.setOnClickListener(viewModelClickListenerGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The avatar's visibility is driven by the loading state alone, not by the
            // click-listener or chat data.
            this.ivChatAvatar.setVisibility(viewModelLoadingStateViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.tvSaleStatus, viewModelSaleStatusTextGetValue);
        }
        // Visibility is applied here after the text and is also reported through
        // VdsAgent.onSetViewVisibility, so that hook is told of each visibility this binding
        // applies.
        if ((dirtyFlags & 0x601L) != 0) {
            TextView saleStatusView = this.tvSaleStatus;
            saleStatusView.setVisibility(viewModelIsShowViewVISIBLEGONE);
            VdsAgent.onSetViewVisibility(saleStatusView, viewModelIsShowViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Example: enableCouponPurchase true gives clRecommend false and tvShop true; with no
            // coupon bean it is the other way round, and tvCouponPrice gets null.
            ViewUtils.setVisibleOrGone(this.clRecommend, notViewModelCanCouponDataGetValueEnableCouponPurchase);
            ViewUtils.setVisibleOrGone(this.tvShop, viewModelCanCouponDataGetValueEnableCouponPurchase);
            TextViewBindingAdapter.setText(this.tvCouponPrice, viewModelCanCouponDataGetValueUsedCouponPrice);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingsKt.setBrandLogoUrl(this.ivBrandLogo, viewModelRoomDataGetValueGoodsGroupGoodsListGetImageThumb);
        }
        // Badge text and badge visibility are separate groups, so a new count does not re-evaluate
        // hasCartGoods, and a new hasCartGoods value does not reset the text.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, viewModelCartCountTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextView badgeView = this.badgeText;
            badgeView.setVisibility(viewModelShowTagViewVISIBLEGONE);
            VdsAgent.onSetViewVisibility(badgeView, viewModelShowTagViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Updated only when the info slot or a full pass is pending, which keeps the tag in
            // step with the latest GoodsInfoShowBean.
            ViewUtils.setVisibleOrGone(this.tvMultiplePriceTag, viewModelInfoGetValueIfMultiplePrice);
        }
    }
}

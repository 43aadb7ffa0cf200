/*
 * Data binding for a spec dialog layout: it maps the layout's views, watches eighteen observable
 * slots on a SpecViewModel and copies their values into titles, prices, coupon views, a spec list
 * and a number picker. Changes arrive through onFieldChange or setSpec, which set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * only the affected observables and updates only their views. The number picker is two-way: its
 * change listener writes the picked number into the model's getQuantity LiveData, and that change
 * comes back through slot 17 and the next binding pass.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.teldatro.youxuanapp.common.BindingIds;
import cn.teldatro.youxuanapp.common.IdRes;
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.DeleteTextView;
import cn.teldatro.youxuanapp.common.view.NumSelectView;
import cn.teldatro.youxuanapp.common.view.spec.SpecDialog;
import cn.teldatro.youxuanapp.common.view.spec.SpecSelectionListener;
import cn.teldatro.youxuanapp.common.view.spec.SpecViewModel;
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector;
import cn.teldatro.youxuanapp.common.view.spec.view.SpecListLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SpecDialogBinding extends SpecItemBinding  {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19–23 of the bindings array, for views that have an id but no binding
     * expression, so mapBindings can still hand them to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.cardView, 19);
        sViewsWithIds.put(IdRes.imageView, 20);
        sViewsWithIds.put(IdRes.space, 21);
        sViewsWithIds.put(IdRes.textView, 22);
        sViewsWithIds.put(IdRes.labelView, 23);
    }
    /**
     * Bound views that the superclass holds no field for; this class keeps them itself so
     * executeBindings can update them.
     */
    private final TextView mboundView10;
    private final Group mboundView12;
    private final TextView mboundView15;
    private final Group mboundView5;
    private final TextView mboundView9;
    // Writes the number picked in the view back to the view model's quantity.
    private InverseBindingListener mNumSelectValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the number currently shown by the picker; this runs each time the picker
            // reports a change.
            int quantity = NumSelectView.NumSelectViewKt.getNum(mNumSelect);
            // mSpec is read when the listener fires, not when it is installed, so after setSpec
            // the picked number goes to the new model without reinstalling the listener.
            SpecViewModel viewModel = mSpec;
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                viewModelJavaLangObjectNull = true;
            }
            boolean viewModelQuantityJavaLangObjectNull = false;
            // The write is skipped when no model is bound or its getQuantity returns null; in
            // either case the picked number is not stored anywhere.
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<Integer> viewModelQuantity = viewModel.getQuantity();
                viewModelQuantityJavaLangObjectNull = (viewModelQuantity) != (null);
                if (viewModelQuantityJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread. The slot-17 observer then
                    // marks bit 0x20000, and the next pass pushes the stored value back through
                    // setNumIfChanged.
                    viewModelQuantity.setValue(quantity);
                }
            }
        }
    };
    /**
     * One bit per pending update, guarded by synchronized(this). Bits 0x1 to 0x20000 stand for
     * observable slots 0 to 17 (bit = 1 << slot), 0x40000 means a new spec was set and 0x80000
     * means full invalidation. -1 keeps every bit set until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    public SpecDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the number of view slots; mapBindings fills the array by index, using the layout's
        // tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SpecDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots, matching onFieldChange's cases 0–17. The array
        // entries are cast and passed in the superclass constructor's parameter order, so index
        // and position must stay in step with the layout.
        super(bindingComponent, root, 18
                , (TextView) bindings[16], (TextView) bindings[18], (CardView) bindings[19]
                , (TextView) bindings[17], (ImageView) bindings[2], (ImageView) bindings[20]
                , (LinearLayout) bindings[8], (LinearLayout) bindings[0], (NumSelectView) bindings[13]
                , (TextView) bindings[23], (TextView) bindings[14], (Space) bindings[21]
                , (SpecListLayout) bindings[11], (TextView) bindings[7], (DeleteTextView) bindings[6]
                , (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]
                , (TextView) bindings[22]);
        // Clears the tags that mapBindings used to locate each bound view, leaving the views' tags
        // free for other use.
        this.mContainer.setTag(null);
        this.mTitleText.setTag(null);
        this.mSpecTitle.setTag(null);
        this.mActionView.setTag(null);
        this.mCouponPurchaseView.setTag(null);
        this.mRootLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mNumSelect.setTag(null);
        this.mTitleLabel.setTag(null);
        this.mSpecList.setTag(null);
        this.mRealPriceText.setTag(null);
        this.mCouponTagText.setTag(null);
        this.mPriceText.setTag(null);
        this.mRemindText.setTag(null);
        this.mCouponView.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Schedules the first binding pass with every section dirty, so no view shows layout
        // defaults once the pass has run.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80000 is part of every section mask in
                // executeBindings (e.g. 0xc0001 & 0x80000 is non-zero), so this one bit already
                // makes every section run.
                mDirtyFlags = 0x80000L;
        }
        // Only schedules executeBindings; views are not updated before that pass runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one of the observable bits or 0x40000, counts as a pending
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the spec variable is accepted. Any other id returns false, so the caller learns it
        // was not consumed.
        boolean variableSet = true;
            if (BindingIds.spec == variableId) {
                setSpec((SpecViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    @Override
    public void setSpec(SpecViewModel Spec) {
        // The field is stored before the flag is raised, so a pass started by this request reads
        // the new model.
        this.mSpec = Spec;
        synchronized(this) {
            // 0x40000 appears in every section mask, so a new model makes every observable be
            // re-read and re-registered. Observers on the old model's LiveData are dropped during
            // that pass.
            mDirtyFlags |= 0x40000L;
        }
        // Tells listeners on this binding that its spec property changed.
        notifyPropertyChanged(BindingIds.spec);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings, and each cast matches the object
        // registered there. For example, slot 11 holds the getMaxNum LiveData, slot 13 the
        // getMinNum one and slot 17 the getQuantity one.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangePriceText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSpecDialogState((MutableLiveData<SpecDialog.ConfirmType>) object, fieldId);
            case 4 :
                return onChangeViewModelSpecTitle((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSpecItem((ObservableField<SpecSelectionListener>) object, fieldId);
            case 6 :
                return onChangeViewModelSkuList((MediatorLiveData<List<SpecSelector>>) object, fieldId);
            case 7 :
                return onChangeViewModelSoldOut((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelEnableCoupon((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 10 :
                return onChangeViewModelCouponTag((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelNumValue((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelNumSelectState((ObservableField<NumSelectView.OnDisabledClickListener>) object, fieldId);
            case 13 :
                return onChangeViewModelStockCount((LiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelCanCouponBean((MutableLiveData<CanCouponBean>) object, fieldId);
            case 15 :
                return onChangeViewModelRemindText((MutableLiveData<String>) object, fieldId);
            case 16 :
                return onChangeViewModelRealPrice((MutableLiveData<String>) object, fieldId);
            case 17 :
                return onChangeViewModelRemindCount((MutableLiveData<Integer>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    /**
     * Every handler has this shape: it raises bit 1 << slot, here slot 1 → 0x2, which the
     * price-text section tests with mask 0xc0002.
     */
    private boolean onChangePriceText(MutableLiveData<String> ViewModelPriceText, int fieldId) {
        // Only BindingIds.all marks the slot dirty. Any other fieldId returns false and leaves the
        // flags untouched.
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecDialogState(MutableLiveData<SpecDialog.ConfirmType> ViewModelSpecDialogState, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecTitle(MutableLiveData<String> ViewModelSpecTitle, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 5 is an ObservableField holding the spec list's listener, registered with
     * updateRegistration rather than the LiveData variant. Its bit is 0x20.
     */
    private boolean onChangeViewModelSpecItem(ObservableField<SpecSelectionListener> ViewModelSpecItem, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkuList(MediatorLiveData<List<SpecSelector>> ViewModelSkuList, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelSoldOut(MutableLiveData<Boolean> ViewModelSoldOut, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableCoupon(MutableLiveData<Boolean> ViewModelEnableCoupon, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelClickListener(ObservableField<View.OnClickListener> ViewModelClickListener, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelCouponTag(MutableLiveData<String> ViewModelCouponTag, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumValue(MutableLiveData<Integer> ViewModelNumValue, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the picker's disabled-click listener field. Bit 0x1000 feeds section mask
     * 0xc1000.
     */
    private boolean onChangeViewModelNumSelectState(ObservableField<NumSelectView.OnDisabledClickListener> ViewModelNumSelectState, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelStockCount(LiveData<Integer> ViewModelStockCount, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanCouponBean(MutableLiveData<CanCouponBean> ViewModelCanCouponBean, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemindText(MutableLiveData<String> ViewModelRemindText, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 16 is the getRealPriceText LiveData. Bit 0x10000 plus the spec and invalidate bits
     * gives section mask 0xd0000.
     */
    private boolean onChangeViewModelRealPrice(MutableLiveData<String> ViewModelRealPrice, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 17 is the getQuantity LiveData. Bit 0x20000 is the only observable bit in mask 0xe0000,
     * so this is how a changed quantity, including one written by the picker's own listener,
     * reaches setNumIfChanged.
     */
    private boolean onChangeViewModelRemindCount(MutableLiveData<Integer> ViewModelRemindCount, int fieldId) {
        if (fieldId == BindingIds.all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. When spec is null, or a section is not dirty,
        // these defaults are the values the views receive.
        List<SpecSelector> skuListGetValue = null;
        MediatorLiveData<List<SpecSelector>> viewModelSkuList = null;
        String viewModelPriceTextGetValue = null;
        MutableLiveData<String> viewModelPriceText = null;
        Integer viewModelMaxNumGetValue = null;
        MutableLiveData<Integer> viewModelMaxNum = null;
        int viewModelMaxNumInt = 0;
        Integer viewModelQuantityGetValue = null;
        MutableLiveData<Integer> viewModelQuantity = null;
        int viewModelQuantityInt = 0;
        String viewModelSpecTitleGetValue = null;
        MutableLiveData<String> viewModelSpecTitle = null;
        SpecDialog.ConfirmType viewModelSpecDialogStateGetValue = null;
        MutableLiveData<SpecDialog.ConfirmType> viewModelSpecDialogState = null;
        boolean viewModelSpecDialogStateHidesGroup = false;
        int viewModelSpecDialogStateGroupVisibility = 0;
        SpecSelectionListener viewModelSpecItemGet = null;
        ObservableField<SpecSelectionListener> viewModelSpecItem = null;
        View.OnClickListener viewModelClickListenerGet = null;
        ObservableField<View.OnClickListener> viewModelClickListener = null;
        Boolean viewModelSoldOutGetValue = null;
        MutableLiveData<Boolean> viewModelSoldOut = null;
        boolean viewModelSoldOutBoolean = false;
        Boolean viewModelEnableCouponGetValue = null;
        MutableLiveData<Boolean> viewModelEnableCoupon = null;
        boolean viewModelEnableCouponBoolean = false;
        String viewModelRealPriceGetValue = null;
        MutableLiveData<String> viewModelRealPrice = null;
        String viewModelCouponTagGetValue = null;
        MutableLiveData<String> viewModelCouponTag = null;
        Boolean viewModelShowSubmitGetValue = null;
        LiveData<Boolean> viewModelShowSubmitBoolean = null;
        boolean viewModelShowSubmit = false;
        int viewModelShowSubmitViewVisibility = 0;
        CanCouponBean viewModelCanCouponBeanGetValue = null;
        MutableLiveData<CanCouponBean> viewModelCanCouponBean = null;
        boolean viewModelCanCouponBeanEnableCouponPurchase = false;
        boolean viewModelCanCouponBeanEnableCouponPurchaseNot = false;
        Spanned viewModelCanCouponBeanRemind = null;
        String viewModelCanCouponBeanRealPrice = null;
        Integer viewModelStockCountGetValue = null;
        LiveData<Integer> viewModelStockCount = null;
        int viewModelStockCountInt = 0;
        NumSelectView.OnDisabledClickListener viewModelNumSelectStateGet = null;
        ObservableField<NumSelectView.OnDisabledClickListener> viewModelNumSelectState = null;
        String viewModelTitleGetValue = null;
        LiveData<String> viewModelTitle = null;
        String viewModelRemindTextGetValue = null;
        MutableLiveData<String> viewModelRemindText = null;
        // mSpec is read once, so the whole pass uses a single model even if setSpec runs
        // meanwhile.
        SpecViewModel spec = mSpec;

        // 0xfffff covers bits 0–19. If any of them is set, at least one section must re-read its
        // source.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each section's mask is its own slot bit plus 0x40000 and 0x80000. Example: 0xc0001 =
            // 0x1 | 0x40000 | 0x80000, so the title is re-read when it changes, when the spec is
            // replaced or on invalidateAll.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (spec != null) {
                        viewModelTitle = spec.getTitle();
                    }
                // Moves the slot-0 observer onto the current model's LiveData; passing null drops
                // it. This keeps the old model's LiveData from triggering rebinds after a new spec
                // is set.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (spec != null) {
                        viewModelPriceText = spec.getPriceText();
                    }
                updateLiveDataRegistration(1, viewModelPriceText);


                if (viewModelPriceText != null) {
                    viewModelPriceTextGetValue = viewModelPriceText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (spec != null) {
                        viewModelShowSubmitBoolean = spec.getTitleVisible();
                    }
                updateLiveDataRegistration(2, viewModelShowSubmitBoolean);


                if (viewModelShowSubmitBoolean != null) {
                    viewModelShowSubmitGetValue = viewModelShowSubmitBoolean.getValue();
                }
                // safeUnbox turns a null value into false, so an unset getTitleVisible hides the
                // title label.
                viewModelShowSubmit = safeUnbox(viewModelShowSubmitGetValue);
            if((dirtyFlags & 0xc0004L) != 0) {
                if(viewModelShowSubmit) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // true gives VISIBLE; false or null gives GONE, which also removes the label from
                // layout.
                viewModelShowSubmitViewVisibility = viewModelShowSubmit ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (spec != null) {
                        viewModelSpecDialogState = spec.getPurchaseAction();
                    }
                updateLiveDataRegistration(3, viewModelSpecDialogState);


                if (viewModelSpecDialogState != null) {
                    viewModelSpecDialogStateGetValue = viewModelSpecDialogState.getValue();
                }

                if (viewModelSpecDialogStateGetValue != null) {
                    // The default stays false when the purchase action has no value, so
                    // mboundView12 remains VISIBLE.
                    viewModelSpecDialogStateHidesGroup = viewModelSpecDialogStateGetValue.isChoose();
                }
            if((dirtyFlags & 0xc0008L) != 0) {
                if(viewModelSpecDialogStateHidesGroup) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // The choice is inverted: isChoose true gives GONE and false gives VISIBLE.
                viewModelSpecDialogStateGroupVisibility = viewModelSpecDialogStateHidesGroup ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (spec != null) {
                        viewModelSpecTitle = spec.getSpecTitle();
                    }
                updateLiveDataRegistration(4, viewModelSpecTitle);


                if (viewModelSpecTitle != null) {
                    viewModelSpecTitleGetValue = viewModelSpecTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (spec != null) {
                        viewModelSpecItem = spec.getSpecListener();
                    }
                // An ObservableField, so it is watched with updateRegistration; its get() result
                // goes to the spec list.
                updateRegistration(5, viewModelSpecItem);


                if (viewModelSpecItem != null) {
                    viewModelSpecItemGet = viewModelSpecItem.get();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (spec != null) {
                        viewModelSkuList = spec.getSkuList();
                    }
                updateLiveDataRegistration(6, viewModelSkuList);


                if (viewModelSkuList != null) {
                    skuListGetValue = viewModelSkuList.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (spec != null) {
                        viewModelSoldOut = spec.getNumSelectEnabled();
                    }
                updateLiveDataRegistration(7, viewModelSoldOut);


                if (viewModelSoldOut != null) {
                    viewModelSoldOutGetValue = viewModelSoldOut.getValue();
                }


                // A null getNumSelectEnabled value becomes false, and false is what the picker
                // receives through setViewEnabled.
                viewModelSoldOutBoolean = safeUnbox(viewModelSoldOutGetValue);
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                if (spec != null) {
                    viewModelEnableCoupon = spec.getEnableCoupon();
                }
                updateLiveDataRegistration(8, viewModelEnableCoupon);


                if (viewModelEnableCoupon != null) {
                    viewModelEnableCouponGetValue = viewModelEnableCoupon.getValue();
                }


                viewModelEnableCouponBoolean = safeUnbox(viewModelEnableCouponGetValue);
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                if (spec != null) {
                    viewModelClickListener = spec.getClickListener();
                }
                updateRegistration(9, viewModelClickListener);


                if (viewModelClickListener != null) {
                    viewModelClickListenerGet = viewModelClickListener.get();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {

                if (spec != null) {
                    viewModelCouponTag = spec.getCouponTag();
                }
                updateLiveDataRegistration(10, viewModelCouponTag);


                if (viewModelCouponTag != null) {
                    viewModelCouponTagGetValue = viewModelCouponTag.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                if (spec != null) {
                    viewModelMaxNum = spec.getMaxNum();
                }
                updateLiveDataRegistration(11, viewModelMaxNum);


                if (viewModelMaxNum != null) {
                    viewModelMaxNumGetValue = viewModelMaxNum.getValue();
                }


                // A null getMaxNum value becomes 0 before it is passed to setMaxValue.
                viewModelMaxNumInt = safeUnbox(viewModelMaxNumGetValue);
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                if (spec != null) {
                    viewModelNumSelectState = spec.getDisabledClickListener();
                }
                updateRegistration(12, viewModelNumSelectState);


                if (viewModelNumSelectState != null) {
                    viewModelNumSelectStateGet = viewModelNumSelectState.get();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                if (spec != null) {
                    viewModelStockCount = spec.getMinNum();
                }
                updateLiveDataRegistration(13, viewModelStockCount);


                if (viewModelStockCount != null) {
                    viewModelStockCountGetValue = viewModelStockCount.getValue();
                }


                // getMinNum is read here; a null value becomes 0 before it is passed to
                // setMinValue.
                viewModelStockCountInt = safeUnbox(viewModelStockCountGetValue);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                if (spec != null) {
                    viewModelCanCouponBean = spec.getCanCouponBean();
                }
                updateLiveDataRegistration(14, viewModelCanCouponBean);


                if (viewModelCanCouponBean != null) {
                    viewModelCanCouponBeanGetValue = viewModelCanCouponBean.getValue();
                }


                // With no bean, the enable flag stays false and the remind and real-price texts
                // stay null.
                if (viewModelCanCouponBeanGetValue != null) {
                    viewModelCanCouponBeanEnableCouponPurchase = viewModelCanCouponBeanGetValue.getEnableCouponPurchase();
                    viewModelCanCouponBeanRemind = viewModelCanCouponBeanGetValue.getRemind();
                    viewModelCanCouponBeanRealPrice = viewModelCanCouponBeanGetValue.getRealPrice();
                }


                // The negation goes to mboundView5 while the plain flag goes to
                // mCouponPurchaseView, so exactly one of the two setVisible calls gets true.
                viewModelCanCouponBeanEnableCouponPurchaseNot = !viewModelCanCouponBeanEnableCouponPurchase;
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                if (spec != null) {
                    viewModelRemindText = spec.getRemindText();
                }
                updateLiveDataRegistration(15, viewModelRemindText);


                if (viewModelRemindText != null) {
                    viewModelRemindTextGetValue = viewModelRemindText.getValue();
                }
            }
            // Mask 0xd0000 = 0x10000 | 0x40000 | 0x80000.
            if ((dirtyFlags & 0xd0000L) != 0) {

                if (spec != null) {
                    viewModelRealPrice = spec.getRealPriceText();
                }
                updateLiveDataRegistration(16, viewModelRealPrice);


                if (viewModelRealPrice != null) {
                    viewModelRealPriceGetValue = viewModelRealPrice.getValue();
                }
            }
            // Mask 0xe0000 = 0x20000 | 0x40000 | 0x80000, covering a quantity change, a new spec
            // or full invalidation.
            if ((dirtyFlags & 0xe0000L) != 0) {

                if (spec != null) {
                    viewModelQuantity = spec.getQuantity();
                }
                updateLiveDataRegistration(17, viewModelQuantity);


                if (viewModelQuantity != null) {
                    viewModelQuantityGetValue = viewModelQuantity.getValue();
                }


                // A null quantity becomes 0 before it is passed to setNumIfChanged.
                viewModelQuantityInt = safeUnbox(viewModelQuantityGetValue);
            }
        }
        // View updates come after all reads. Each one uses the same mask as the section that read
        // its value, so a view is touched only when its source, the spec or everything was marked
        // dirty.
        if ((dirtyFlags & 0xc0200L) != 0) {

            // The same listener goes to four views. With no spec or an empty field it is null,
            // which removes their click listeners.
            this.mContainer.setOnClickListener(viewModelClickListenerGet);
            this.mTitleText.setOnClickListener(viewModelClickListenerGet);
            this.mSpecTitle.setOnClickListener(viewModelClickListenerGet);
            this.mActionView.setOnClickListener(viewModelClickListenerGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            TextViewBindingAdapter.setText(this.mSpecTitle, viewModelSpecTitleGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            ViewUtils.setVisible(this.mCouponPurchaseView, viewModelCanCouponBeanEnableCouponPurchase);
            // The remind text is a Spanned, so its styling is passed to the view.
            TextViewBindingAdapter.setText(this.mboundView15, viewModelCanCouponBeanRemind);
            ViewUtils.setVisible(this.mboundView5, viewModelCanCouponBeanEnableCouponPurchaseNot);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelCanCouponBeanRealPrice);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // mboundView10 and mCouponView both follow getEnableCoupon; a null value gives false
            // to both.
            ViewUtils.setVisible(this.mboundView10, viewModelEnableCouponBoolean);
            ViewUtils.setVisible(this.mCouponView, viewModelEnableCouponBoolean);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            // Applies the GONE or VISIBLE value chosen from the purchase action's isChoose.
            this.mboundView12.setVisibility(viewModelSpecDialogStateGroupVisibility);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            // Passes on the listener from the disabled-click field; it is null when spec is null.
            NumSelectView.NumSelectViewKt.setDisabledClickListenerFor(this.mNumSelect, viewModelNumSelectStateGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            NumSelectView.NumSelectViewKt.setViewEnabled(this.mNumSelect, viewModelSoldOutBoolean);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            // Within one pass the picker's bounds are set before its number: max, then min, then
            // the quantity.
            NumSelectView.NumSelectViewKt.setMaxValue(this.mNumSelect, viewModelMaxNumInt);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            NumSelectView.NumSelectViewKt.setMinValue(this.mNumSelect, viewModelStockCountInt);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // Return path of the two-way binding: the model's quantity is pushed back into the
            // picker.
            NumSelectView.NumSelectViewKt.setNumIfChanged(this.mNumSelect, viewModelQuantityInt);
        }
        // Only 0x80000 installs the number-change listener, so this happens on construction and
        // invalidateAll but not on setSpec. That is enough because the listener looks up mSpec
        // each time it fires.
        if ((dirtyFlags & 0x80000L) != 0) {

            NumSelectView.NumSelectViewKt.setOnNumChangeListener(this.mNumSelect, mNumSelectValueListener);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // Title text from getTitle; a null value is passed on as null text.
            TextViewBindingAdapter.setText(this.mTitleLabel, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            TextView titleLabel = this.mTitleLabel;
            titleLabel.setVisibility(viewModelShowSubmitViewVisibility);
            // VdsAgent is told about the visibility change right after it is applied, with the
            // same value.
            VdsAgent.onSetViewVisibility(titleLabel, viewModelShowSubmitViewVisibility);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            // The spec list gets its listener and its SKU list in separate calls, so each is
            // replaced only when its own slot, the spec or everything is dirty.
            this.mSpecList.setListener(viewModelSpecItemGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            this.mSpecList.setSkuList(skuListGetValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            TextViewBindingAdapter.setText(this.mRealPriceText, viewModelRealPriceGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            TextViewBindingAdapter.setText(this.mCouponTagText, viewModelCouponTagGetValue);
        }
        // Price text from getPriceText, set only when slot 1, the spec or everything is dirty.
        if ((dirtyFlags & 0xc0002L) != 0) {

            TextViewBindingAdapter.setText(this.mPriceText, viewModelPriceTextGetValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            // Remind text from getRemindText; a null model or value gives null text.
            TextViewBindingAdapter.setText(this.mRemindText, viewModelRemindTextGetValue);
        }
    }
}

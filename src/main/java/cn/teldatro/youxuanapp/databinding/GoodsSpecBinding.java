/*
 * Binds an order goods-spec layout to a ChangeSizeViewModel. Eight observable properties (six
 * LiveData values and two ObservableFields holding listeners) register in numbered slots, and each
 * change sets one bit in dirtyFlags. executeBindings then recomputes only the groups whose masks
 * meet the pending bits. The results fill the goods image, name, quantity and price, a goods
 * title, and a spec text whose color depends on whether the spec matched. They also feed a
 * SpecListLayout that receives the spec list and a selection listener. setViewModel and
 * invalidateAll set bits present in every mask, forcing a full pass, and each method here touches
 * dirtyFlags under the instance lock.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.bean.Goods;
import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeSizeViewModel;
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec;
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.spec.SpecSelectionListener;
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector;
import cn.teldatro.youxuanapp.common.view.spec.view.SpecListLayout;

import java.util.List;

public class GoodsSpecBinding extends OrderItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to binding-array indices 10 to 12 so mapBindings can place those views by ID.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice, 10);
        sViewsWithIds.put(R.id.goods, 11);
        sViewsWithIds.put(R.id.rmb, 12);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final TextView quantityText;
    /**
     * Bits 0x1 to 0x80 belong to slots 0 to 7, 0x100 is set by setViewModel and 0x200 by
     * invalidateAll; the -1L start value is overwritten with 0x200 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;


    public GoodsSpecBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 13 covers the root at 0, the other bound views at 1 to 9 and the
        // ID-mapped views at 10 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GoodsSpecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching the eight cases of onFieldChange; the
        // cast order decides which index becomes which superclass view field.
        super(bindingComponent, root, 8
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (SpecListLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.tvTitle.setTag(null);
        this.ivImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityText = (TextView) bindings[4];
        this.quantityText.setTag(null);
        this.tvStatus.setTag(null);
        this.specList.setTag(null);
        this.tvTime.setTag(null);
        this.tvCount.setTag(null);
        this.tvTotal.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x200 is enough because that bit is in every group mask, so the next pass
            // recomputes all views.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted and cast without a check; any other id returns false.
        if (32 == variableId) {
            setViewModel((ChangeSizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ChangeSizeViewModel ViewModel) {
        // Kept in the superclass field orderHandler, which executeBindings reads back as its view
        // model; null is allowed and binds defaults such as an x0 quantity.
        this.orderHandler = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N sets bit 1 << N. Slot 1, the goods title, is handled by onChangeViewModelSubtitle
        // and sets 0x2, and slot 3, the spec text, by onChangeViewModelTitle and sets 0x8. The
        // bit, not the handler's name, decides which group reruns.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpecList((LiveData<List<GoodsSpec>>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSpecListener((ObservableField<SpecSelectionListener>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedSpec((androidx.lifecycle.MutableLiveData<SpecSelector>) object, fieldId);
            case 6 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelGoods((androidx.lifecycle.MutableLiveData<Goods>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelClickListener(ObservableField<View.OnClickListener> ViewModelClickListener, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot dirty; returning true lets the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecListener(ObservableField<SpecSelectionListener> ViewModelSpecListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedSpec(androidx.lifecycle.MutableLiveData<SpecSelector> ViewModelSelectedSpec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoods(androidx.lifecycle.MutableLiveData<Goods> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecList(LiveData<List<GoodsSpec>> ViewModelSpecList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes during this pass set fresh
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps every group in this pass on the same view model.
        ChangeSizeViewModel viewModel = this.orderHandler;
        Double viewModelGoodsGetPriceAmount = null;
        List<GoodsSpec> viewModelSpecListGetValue = null;
        boolean viewModelSpecListGetValueNotNull = false;
        View.OnClickListener viewModelClickListenerGetValue = null;
        String viewModelSubtitleGetValue = null;
        SpecSelectionListener viewModelSpecListenerGetValue = null;
        boolean isShown = false;
        int viewModelEnabledColorRes = 0;
        String viewModelGoodsGetThumbImage = null;
        String viewModelGoodsGetName = null;
        String stringValueOfViewModelGoodsGetNum = null;
        String priceFormat = null;
        String viewModelTitleGetValue = null;

        // Example: the specMatched LiveData emits and sets 0x40; 0x40 & 0x340 is non-zero, so only
        // the color group runs and only tvTime's color is reapplied.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                    LiveData<List<GoodsSpec>> viewModelSpecList = null;
                    if (viewModel != null) {
                        // read viewModel.specList
                        viewModelSpecList = viewModel.getSpecList();
                    }
                    // Re-registers slot 0 on the current list LiveData; a null registration
                    // removes the observer on any earlier one.
                    updateLiveDataRegistration(0, viewModelSpecList);


                    if (viewModelSpecList != null) {
                        // read viewModel.specList.getValue()
                        viewModelSpecListGetValue = viewModelSpecList.getValue();
                    }

                    // Non-null is recorded on its own because an empty list is still non-null; the
                    // visibility check also needs a size above zero, tested after this block.
                    viewModelSpecListGetValueNotNull = viewModelSpecListGetValue != null;
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelSpecListGetValueNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    LiveData<String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.goodsTitle
                        viewModelTitle = viewModel.getGoodsTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.goodsTitle.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    ObservableField<View.OnClickListener> viewModelClickListener = null;
                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                    }
                    updateRegistration(2, viewModelClickListener);


                    if (viewModelClickListener != null) {
                        // read viewModel.clickListener.get()
                        viewModelClickListenerGetValue = viewModelClickListener.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    LiveData<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.specText
                        viewModelSubtitle = viewModel.getSpecText();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.specText.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<SpecSelectionListener> viewModelSpecListener = null;
                    if (viewModel != null) {
                        // read viewModel.specEvents
                        viewModelSpecListener = viewModel.getSpecEvents();
                    }
                    updateRegistration(4, viewModelSpecListener);


                    if (viewModelSpecListener != null) {
                        // read viewModel.specEvents.get()
                        viewModelSpecListenerGetValue = viewModelSpecListener.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    LiveData<SpecSelector> viewModelSelectedSpec = null;
                    if (viewModel != null) {
                        // read viewModel.specSelection
                        viewModelSelectedSpec = viewModel.getSpecSelection();
                    }
                    updateLiveDataRegistration(5, viewModelSelectedSpec);


                    // read (viewModel.specSelection.getValue()) != (null)
                    isShown = (viewModelSelectedSpec != null ? viewModelSelectedSpec.getValue() : null) != null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    LiveData<Boolean> viewModelEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.specMatched
                        viewModelEnabled = viewModel.getSpecMatched();
                    }
                    updateLiveDataRegistration(6, viewModelEnabled);

                    // read boolean.safeUnbox(viewModel.specMatched.getValue())
                    boolean viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelEnabledGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // A matched spec uses the wg_red color resource; false or null uses color_3c3,
                    // and the resource id is later applied to tvTime's text color.
                    viewModelEnabledColorRes = viewModelEnabledGetValue ? R.color.wg_red : R.color.color_3c3;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    LiveData<Goods> viewModelGoods = null;
                    Goods viewModelGoodsGetValue = null;
                    int viewModelGoodsGetNum = 0;

                    if (viewModel != null) {
                        // read viewModel.goods
                        viewModelGoods = viewModel.getGoods();
                    }
                    updateLiveDataRegistration(7, viewModelGoods);


                    if (viewModelGoods != null) {
                        // read viewModel.goods.getValue()
                        viewModelGoodsGetValue = viewModelGoods.getValue();
                    }


                    // With no goods value, num stays 0 and the image, name and price stay null.
                    if (viewModelGoodsGetValue != null) {
                        viewModelGoodsGetNum = viewModelGoodsGetValue.getNum();
                        viewModelGoodsGetThumbImage = viewModelGoodsGetValue.getThumbImage();
                        viewModelGoodsGetName = viewModelGoodsGetValue.getName();
                        viewModelGoodsGetPriceAmount = viewModelGoodsGetValue.getPriceAmount();
                    }


                    // read "x" + (viewModel.goods.getValue().getNum())
                    stringValueOfViewModelGoodsGetNum = "x" + viewModelGoodsGetNum;


                    // The amount is null when there is no goods value, and it is still passed to
                    // formatTwoDecimals.
                    priceFormat = PriceFormatUtils.formatTwoDecimals(viewModelGoodsGetPriceAmount);
            }
        }
        // the spec list is shown only when its value is present and not empty
        boolean viewModelSpecListSizeGreaterThanInt0 = (dirtyFlags & 0x800L) != 0
                && (viewModelSpecListGetValue != null ? viewModelSpecListGetValue.size() : 0) > 0;
        // Outside the 0x301 group this is false, but it is applied only under the same mask, so
        // that default never reaches the view.
        boolean specListVisible = (dirtyFlags & 0x301L) != 0
                && viewModelSpecListGetValueNotNull && viewModelSpecListSizeGreaterThanInt0;

        if ((dirtyFlags & 0x304L) != 0) {
            // Only tvTitle receives the click listener, and null is passed on when the view model
            // or the field holds none.
            this.tvTitle.setOnClickListener(viewModelClickListenerGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Image, quantity, price and name all come from one Goods value, so they update
            // together whenever the goods LiveData or the view model changes.
            ViewUtils.loadImageWithPlaceholder(this.ivImage, viewModelGoodsGetThumbImage);
            TextViewBindingAdapter.setText(this.quantityText, stringValueOfViewModelGoodsGetNum);
            TextViewBindingAdapter.setText(this.tvStatus, priceFormat);
            TextViewBindingAdapter.setText(this.tvNote, viewModelGoodsGetName);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Visibility is applied before the list is handed over, and the list is passed even
            // when it is null or empty.
            ViewUtils.setVisibleOrGone(this.specList, specListVisible);
            this.specList.setSkuList(viewModelSpecListGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The selection listener has its own group, so replacing it does not resubmit the
            // list.
            this.specList.setListener(viewModelSpecListenerGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // tvTime takes its visibility, text and color from three separate slots (selection,
            // spec text, matched), each reapplied only when its own bit or a full pass is pending.
            ViewUtils.setVisibleOrGone(this.tvTime, isShown);
            ViewUtils.setVisibleOrGone(this.tvCount, isShown);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewUtils.setTextColorRes(this.tvTime, viewModelEnabledColorRes);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Slot 1, the goods title, fills tvTotal.
            TextViewBindingAdapter.setText(this.tvTotal, viewModelTitleGetValue);
        }
    }
}

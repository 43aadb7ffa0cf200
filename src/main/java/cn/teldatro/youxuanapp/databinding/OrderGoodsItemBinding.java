/*
 * Binds a view model's goods live data and observable click listener to an inflated layout. The
 * constructor maps fourteen views, passes most of them to the superclass and calls invalidateAll,
 * so the first executeBindings is a full pass. setViewModel and the two change callbacks only set
 * dirty bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers the observed sources and writes only the image, texts and listeners that the bits
 * select.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.bean.Goods;
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel2;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

/**
 * Binds an OrderDetailViewModel2 to the service-type choice: the goods shown at the top and one
 * click listener on both choices. The local field slots are 0 for goodsLiveData and 1 for
 * clickListener.
 */
public class OrderGoodsItemBinding extends OrderActionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids of views with no expressions, mapped to bindings slots 6 to 13; slots 0 to 5 are found
     * by their binding tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_line1, 6);
        sViewsWithIds.put(R.id.v_line2, 7);
        sViewsWithIds.put(R.id.v_line3, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.space_start, 12);
        sViewsWithIds.put(R.id.space_end, 13);
    }

    private final LinearLayout rootLayout;
    private final ImageView goodsImage;
    private final TextView goodsName;
    /**
     * Dirty bits: 0x1 goods, 0x2 clickListener, 0x4 view model replaced, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public OrderGoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array: the six tagged slots 0 to 5 plus the eight id
        // slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderGoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the goods live data and 1 for the click listener, matching
        // the registrations in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Space) bindings[12]
            , (Space) bindings[13]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsImage = (ImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.goodsName = (TextView) bindings[2];
        this.goodsName.setTag(null);
        this.tvOrderSn.setTag(null);
        this.tvAction.setTag(null);
        this.tvAmount.setTag(null);
        // With the binding tags cleared above, tagging the root lets the root view be mapped back
        // to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed: 0x8 lies inside both the 0xd and 0xe masks, so
                // this bit alone makes executeBindings redo everything.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 32 is taken; any other id returns false, so the caller learns that the variable
        // is not on this layout.
        if (32 == variableId) {
            setViewModel((OrderDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OrderDetailViewModel2 _ViewModel) {
        // Only marks 0x4 and schedules a rebind; the views change on the next executeBindings,
        // which also moves both registrations to the new model's sources.
        this.viewModel = _ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsData((MutableLiveData<Goods>) object, fieldId);
            case 1 :
                return onChangeClickListener((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsData(MutableLiveData<Goods> GoodsData, int fieldId) {
        // fieldId 0 is the whole-object change reported for a LiveData update and for
        // ObservableField.set; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickListener(ObservableField<View.OnClickListener> ClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Goods> goodsData = null;
        Goods goods = null;
        String goodsImageUrl = null;
        String goodsNameText = null;
        String goodsSpecText = null;
        ObservableField<View.OnClickListener> clickListener = null;
        View.OnClickListener clickListenerGet = null;
        OrderDetailViewModel2 viewModel = this.viewModel;

        // Example: a listener change alone leaves 0x2. Since 0x2 & 0xd is 0 the goods are not
        // reread, while 0x2 & 0xe is 2 so the listener is. A new view model, 0x4, passes both
        // masks.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd: a full rebind, a new view model, or a goods change.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.goodsLiveData
                    goodsData = viewModel.getGoodsLiveData();
                }
                // Runs even with a null source, so the observer on a previous model's live data is
                // dropped; a null model or an unset value leaves the URL and texts null.
                updateLiveDataRegistration(0, goodsData);
                if (goodsData != null) {
                    goods = goodsData.getValue();
                }
                if (goods != null) {
                    goodsImageUrl = goods.getGoodsDefaultImage();
                    goodsNameText = goods.getGoodsName();
                    goodsSpecText = goods.getSpecSummary();
                }
            }
            // 0xe: a full rebind, a new view model, or a listener change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickListener
                    clickListener = viewModel.getClickListener();
                }
                // Likewise for the listener: with no model or an empty field, null is set, which
                // clears both click listeners.
                updateRegistration(1, clickListener);
                if (clickListener != null) {
                    clickListenerGet = clickListener.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.loadImageWithPlaceholder(this.goodsImage, goodsImageUrl);
            TextViewBindingAdapter.setText(this.goodsName, goodsNameText);
            TextViewBindingAdapter.setText(this.tvOrderSn, goodsSpecText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both choices take the same listener, which tells them apart by view.
            this.tvAction.setOnClickListener(clickListenerGet);
            this.tvAmount.setOnClickListener(clickListenerGet);
        }
    }
}

/*
 * Binds an order form to an OrderViewModel. The view model's content LiveData fills remarkInput in
 * both directions, its orderSn LiveData fills tvShopNameDesc, and its onClick observable becomes
 * statusView's click listener. setViewModel, changes in the three observed sources and
 * invalidateAll each set a dirty bit. executeBindings then re-reads only the sources whose bits
 * call for it, re-registers their observers in slots 0 to 2 and writes the views. The watcher that
 * carries edits back is attached only on a full invalidate.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderViewModel;

public class OrderShopNameBindingImpl extends OrderDetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // Slots 4 to 9 are found by id. Slots 1 to 3 are found by binding tag, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.name_info_bg, 4);
        sViewsWithIds.put(R.id.space_shop_name, 5);
        sViewsWithIds.put(R.id.shop_name, 6);
        sViewsWithIds.put(R.id.divide, 7);
        sViewsWithIds.put(R.id.space_name, 8);
        sViewsWithIds.put(R.id.space_space_name, 9);
    }

    private final ConstraintLayout rootLayout;
    private final TextView tvShopNameDesc;
    // writes the edited text back into the view model's content
    private InverseBindingListener shopNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change. Nothing is written when there is no view model or its
            // content is null, so edits made before setViewModel stay only in the EditText.
            String remarkInputValue = TextViewBindingAdapter.getTextString(remarkInput);
            OrderViewModel viewModelAndroidDatabindingViewDataBindingNull = mViewModel;
            boolean viewModelAndroidDatabindingViewDataBindingNull1 = false;
            if (viewModelAndroidDatabindingViewDataBindingNull != null) {

                androidx.lifecycle.MutableLiveData<java.lang.String> contentData = viewModelAndroidDatabindingViewDataBindingNull.getContent();


                viewModelAndroidDatabindingViewDataBindingNull1 = (contentData) != (null);
                if (viewModelAndroidDatabindingViewDataBindingNull1) {




                    // Setting the value fires the observer on slot 0, which marks bit 0x1 and
                    // rebinds remarkInput with the text it already holds.
                    contentData.setValue(((java.lang.String) (remarkInputValue)));
                }
            }
        }

    };
    /**
     * The bits are 0x1 content, 0x2 orderSn, 0x4 onClick, 0x8 view model replaced and 0x10 full
     * invalidate. The initial -1 keeps all of them set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OrderShopNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderShopNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the three registration slots used in executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[4]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (Space) bindings[5]
            , (Space) bindings[9]
            );
        this.statusView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvShopNameDesc = (TextView) bindings[1];
        this.tvShopNameDesc.setTag(null);
        this.remarkInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 32 is the variable id used for viewModel; any other id returns false.
        if (32 == variableId) {
            setViewModel((OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OrderViewModel _ViewModel) {
        this.mViewModel = _ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers follow executeBindings: 0 is viewModel.content, 1 is
                // viewModel.orderSn and 2 is viewModel.onClick.
                return onChangeNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeClickListener((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameData(androidx.lifecycle.MutableLiveData<java.lang.String> NameData, int fieldId) {
        // fieldId 0 is a whole-value change; returning true lets the base class schedule the
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickListener(ObservableField<View.OnClickListener> ClickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> contentData = null;
        android.view.View.OnClickListener clickListenerGet = null;
        java.lang.String contentDataE = null;
        OrderViewModel viewModel = mViewModel;
        LiveData OrderSn = null;
        java.lang.String OrderSnE = null;
        ObservableField<android.view.View.OnClickListener> clickListener = null;

        // 0x1f covers every bit, so an empty flag set skips all reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1. The content is re-read on an invalidate, a new view model
            // or a content change, but not when only orderSn or onClick changed.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    contentData = viewModel.getContent();
                }
                // Registering even a null detaches the observer from a previous view model's
                // LiveData.
                updateLiveDataRegistration(0, contentData);


                if (contentData != null) {
                    // read viewModel.content.getValue()
                    contentDataE = contentData.getValue();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2: the orderSn bit together with the two global ones.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderSn
                    OrderSn = viewModel.getOrderSn();
                }
                updateLiveDataRegistration(1, OrderSn);


                if (OrderSn != null) {
                    // read viewModel.orderSn.getValue()
                    OrderSnE = (java.lang.String) OrderSn.getValue();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4: the onClick bit together with the two global ones.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick
                    clickListener = viewModel.getOnClick();
                }
                updateRegistration(2, clickListener);


                if (clickListener != null) {
                    // read viewModel.onClick.get()
                    clickListenerGet = clickListener.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.statusView.setOnClickListener(clickListenerGet);
        }
        // Example: when only orderSn changed, the flags are 0x2. That matches 0x1a but neither
        // 0x19 nor 0x1c, so only this text is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvShopNameDesc, OrderSnE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.remarkInput, contentDataE);
        }
        // The watcher is installed when bit 0x10 is set, as it is by the constructor's
        // invalidateAll, rather than on every rebind. A setViewModel call alone (0x8) does not add
        // it again.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, shopNameListener);
        }
    }
}

/*
 * Shows a service record's corrected receiver, phone and address, and its order number, in four
 * text views. The values come from the ServiceRecordDetailBean given to setBean or setVariable.
 * Setting the bean or invalidating sets a dirty bit and requests a rebind, and executeBindings
 * then copies the four strings into the views in one step. The views come from ten mapBindings
 * slots, handed to the base class in its parameter order.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

/**
 * Binding of item_service_record_address: the corrected receiver, phone and address, and the order number.
 */
public class ServiceRecordCorrectBinding extends ServiceRecordDetailBinding8 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a bound value are found by id: the divider at 9 and the four titles at 5
        // to 8. Slots 0 to 4 go to the root and the four bound texts.
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.tv_name_title, 5);
        sViewsWithIds.put(R.id.tv_phone_title, 6);
        sViewsWithIds.put(R.id.tv_address_title, 7);
        sViewsWithIds.put(R.id.tv_orderSn_title, 8);
    }

    public ServiceRecordCorrectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ServiceRecordCorrectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots alternate value and title (1 5 2 6 3 7 4 8), then the divider at 9, matching
        // the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (View) bindings[9]
            );
        // Only the root and the four bound texts carry binding tags to clear.
        this.rootLayout.setTag(null);
        this.tvLogisticsCompany.setTag(null);
        this.tvTrackingNumber.setTag(null);
        this.tvAfterSalesSn.setTag(null);
        this.tvAppealReason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks a new bean and 0x2 a full invalidation.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the one variable this layout takes; any other id returns false and leaves the
        // binding unchanged.
        if (3 == variableId) {
            setBean((ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(ServiceRecordDetailBean bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3, so observers of the bean property learn of the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock keeps a setBean that arrives mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        String beanCorrectAcceptUser = null;
        String beanCorrectPhone = null;
        String beanCorrectAddress = null;
        String beanOrderSn = null;

        final ServiceRecordDetailBean b = this.mBean;
        // Mask 0x3 takes either a new bean or a full invalidation. With a null bean the four
        // strings stay null, so each text view is set to null and shows nothing.
        if ((dirtyFlags & 0x3L) != 0 && b != null) {
            beanCorrectAcceptUser = b.getCorrectAcceptUser();
            beanCorrectPhone = b.getCorrectPhone();
            beanCorrectAddress = b.getCorrectAddress();
            beanOrderSn = b.getOrderSn();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogisticsCompany, beanCorrectAcceptUser);
            TextViewBindingAdapter.setText(this.tvTrackingNumber, beanCorrectPhone);
            TextViewBindingAdapter.setText(this.tvAfterSalesSn, beanCorrectAddress);
            TextViewBindingAdapter.setText(this.tvAppealReason, beanOrderSn);
        }
    }
}

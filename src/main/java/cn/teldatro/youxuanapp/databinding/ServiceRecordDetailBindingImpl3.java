/*
 * Binds a ServiceRecordDetailBean to three text views. setServiceRecord stores the bean, sets a
 * dirty bit and schedules a pass. executeBindings then reads and clears the bits under the lock
 * and copies the bean's order number, amount and reason into the views. The lock guards only the
 * flags, so the view work runs outside it.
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
 * Binding of item_service_record_detail_compensation: the order number, the compensation amount and the reason.
 */
public class ServiceRecordDetailBindingImpl3 extends ServiceRecordDetailBinding12 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id. mapBindings picks up slots 1 to 3 from the layout's
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.v_divider, 4);
    }

    public ServiceRecordDetailBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root, three texts and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceRecordDetailBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.orderSnText.setTag(null);
        this.amountText.setTag(null);
        this.reasonText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds even before a bean is set.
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
        // 3 is this layout's id for the service record. Any other id returns false so the caller
        // knows it was not taken, and a value of another type fails the cast.
        if (3 == variableId) {
            setServiceRecord((ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setServiceRecord(ServiceRecordDetailBean bean) {
        this.mServiceRecord = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Clearing under the lock means a setter that runs during this pass sets a new bit and
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String serviceRecordOrderSn = null;
        String serviceRecordCompensationAmount = null;
        String serviceRecordAppealReason = null;

        final ServiceRecordDetailBean b = this.mServiceRecord;
        // 0x3 covers both bits; for example, a new binding that is then given a bean holds 0x2 |
        // 0x1 = 0x3. With a null bean the three strings stay null, so the views are blanked rather
        // than left showing an older record.
        if ((dirtyFlags & 0x3L) != 0 && b != null) {
            serviceRecordOrderSn = b.getOrderSn();
            serviceRecordCompensationAmount = b.getCompensationAmount();
            serviceRecordAppealReason = b.getAppealReason();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.orderSnText, serviceRecordOrderSn);
            TextViewBindingAdapter.setText(this.amountText, serviceRecordCompensationAmount);
            TextViewBindingAdapter.setText(this.reasonText, serviceRecordAppealReason);
        }
    }
}

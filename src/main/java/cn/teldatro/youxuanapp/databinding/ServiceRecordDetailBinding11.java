/*
 * Shows a cancel-order service record: its order number, its cancel reason and a display time from
 * detailTimeShow, read from the bean given to setDetailBean. A new bean or invalidateAll sets a
 * dirty bit and requests a rebind; executeBindings then clears the bits and writes all three texts
 * together. Six mapBindings slots supply the root, the three bound texts, the cancel title and the
 * divider.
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
 * Binding of item_service_record_detail_cancel_order: the order number, the cancel reason and the time it was asked.
 */
public class ServiceRecordDetailBinding11 extends ServiceRecordDetailBinding10 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 5);
        // Slots 4 and 5 are found by id because they carry no bound value; slots 0 to 3 are the
        // root and the three bound views.
        sViewsWithIds.put(R.id.tv_cancel_title, 4);
    }

    public ServiceRecordDetailBinding11(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceRecordDetailBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in as 0, 1, 4, 2, 3, 5 to fit the base constructor's parameter order;
        // swapping two TextView slots would put a value in the wrong view without any error.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[5]
            );
        this.clRoot.setTag(null);
        this.tvOrderSn.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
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
        // Only id 3 is accepted, and the bean is cast without a check, so another type under that
        // id throws ClassCastException.
        if (3 == variableId) {
            setDetailBean((ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailBean(ServiceRecordDetailBean bean) {
        this.serviceRecordDetail = bean;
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
            // Zeroing inside the lock means a bean set during the pass leaves its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        String detailBeanOrderSn = null;
        String detailBeanCancelReason = null;
        String detailBeanTime = null;

        final ServiceRecordDetailBean b = this.serviceRecordDetail;
        // Both bits share mask 0x3; a null bean leaves all three strings null, so each view is set
        // to null.
        if ((dirtyFlags & 0x3L) != 0 && b != null) {
            detailBeanOrderSn = b.getOrderSn();
            detailBeanCancelReason = b.getCancelReason();
            detailBeanTime = b.detailTimeShow();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderSn, detailBeanOrderSn);
            TextViewBindingAdapter.setText(this.tvStatus, detailBeanCancelReason);
            TextViewBindingAdapter.setText(this.tvTime, detailBeanTime);
        }
    }
}

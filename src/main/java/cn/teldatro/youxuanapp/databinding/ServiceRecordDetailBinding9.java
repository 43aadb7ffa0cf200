/*
 * Shows a service record's order number, goods number and requested size in three text views, read
 * from the ServiceRecordDetailBean given to setBean or setVariable. Setting the bean or
 * invalidating sets a dirty bit and requests a rebind, after which executeBindings clears the bits
 * and writes the three strings in one step. Eight mapBindings slots hold the root, the three bound
 * texts, their three titles and the divider.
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
 * Binding of item_service_record_size: the order number, the goods number and the size asked for.
 */
public class ServiceRecordDetailBinding9 extends ServiceRecordItemBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 7);
        sViewsWithIds.put(R.id.tv_orderSn_title, 4);
        sViewsWithIds.put(R.id.tv_goodsNumber_title, 5);
        // The divider and the titles have no bound value, so they are found by id at 7 and at 4 to
        // 6; the root and the three value texts take slots 0 to 3.
        sViewsWithIds.put(R.id.tv_size_title, 6);
    }

    public ServiceRecordDetailBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ServiceRecordDetailBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in as 0, 1, 4, 2, 5, 3, 6, 7, so each value text is followed by its title,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.tvLogisticsCompany.setTag(null);
        this.tvTrackingNumber.setTag(null);
        this.tvAfterSalesSn.setTag(null);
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
        // Id 3 is the only variable accepted; any other id returns false.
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
            // Snapshot and reset under one lock, so a bean set during the pass is bound in the
            // next pass.
            mDirtyFlags = 0;
        }
        String beanOrderSn = null;
        String beanGoodsNumber = null;
        String beanDesireSize = null;

        final ServiceRecordDetailBean b = this.mBean;
        // Mask 0x3 matches a new bean (0x1) or a full invalidation (0x2). For example, right after
        // construction the flags are 0x2, so the views are written, with nulls if no bean has been
        // set yet.
        if ((dirtyFlags & 0x3L) != 0 && b != null) {
            beanOrderSn = b.getOrderSn();
            beanGoodsNumber = b.getGoodsNumber();
            beanDesireSize = b.getDesireSize();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogisticsCompany, beanOrderSn);
            TextViewBindingAdapter.setText(this.tvTrackingNumber, beanGoodsNumber);
            TextViewBindingAdapter.setText(this.tvAfterSalesSn, beanDesireSize);
        }
    }
}

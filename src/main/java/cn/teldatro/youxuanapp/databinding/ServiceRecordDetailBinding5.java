/*
 * Binds a service-record detail layout to a ServiceRecordDetailBean and shows its handleResult in
 * titleText. setServiceRecordDetail stores the bean, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings clears the mask under the lock and writes the text when
 * either bit is set. The bean is not observed, so later changes inside it show only after another
 * set or invalidation.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public class ServiceRecordDetailBinding5 extends ServiceRecordDetailBinding4 {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds =  new SparseIntArray();
        // tv_result_title is located by id into slot 2. Slots 0 and 1 are the root container and
        // the bound title text, which gives mapBindings 3 slots.
        sViewsWithIds.put(R.id.tv_result_title,2);
    }

    public ServiceRecordDetailBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ServiceRecordDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        // Only the root and the bound titleText have their tags cleared; the slot-2 view goes to
        // the base without that step.
        this.container.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 3 is the only one accepted; any other id returns false.
        if (3 == variableId) {
            setServiceRecordDetail((cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceRecordDetail(cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean ServiceRecordDetail) {
        this.serviceRecordDetail = ServiceRecordDetail;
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
            mDirtyFlags = 0;
        }
        java.lang.String serviceRecordDetailHandleResult = null;

        final ServiceRecordDetailBean serviceRecordDetail = this.serviceRecordDetail;
        // With a null bean, handleResult stays null and titleText is set to null, which clears any
        // earlier text.
        if ((dirtyFlags & 0x3L) != 0 && serviceRecordDetail != null) {
                // read serviceRecordDetail.handleResult
                serviceRecordDetailHandleResult = serviceRecordDetail.getHandleResult();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, serviceRecordDetailHandleResult);
        }
    }
}

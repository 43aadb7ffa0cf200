/*
 * Binds a ServiceRecordDetailBean to a service-record detail layout. setServiceRecordDetail stores
 * the bean, marks it dirty and requests a rebind. executeBindings then copies the bean's phone,
 * remark and ticket name into three text views, and the remark also decides whether two views are
 * shown. In mDirtyFlags, 0x1 marks a new bean and 0x2 a full invalidation. In the local copy, 0x10
 * and 0x20 record whether the remark was present or null, and 0x10 gates the isEmpty call.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ServiceRecordDetailBindingImpl extends ServiceRecordDetailBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 are located by id only. Slot 0 is the root and slots 1 to 4 are the views
        // whose tags are cleared below, giving the 7 slots requested from mapBindings.
        sViewsWithIds.put(R.id.tv_ticketName_title, 5);
        sViewsWithIds.put(R.id.tv_phone_title, 6);
    }

    /**
     * -1 sets all bits, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public ServiceRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServiceRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is within mask 0x3, so a full invalidation recomputes every value.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is taken and routed to setServiceRecordDetail; any other id returns false.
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
            // Copy and clear under the lock, so a setter call during the update sets a new bit for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean serviceRecordDetail = this.serviceRecordDetail;
        java.lang.String serviceRecordDetailPhone = null;
        java.lang.String serviceRecordDetailRemark = null;
        java.lang.String serviceRecordDetailTicketName = null;
        int bindingSetVisibility = 0;
        boolean serviceRecordDetailRemarkIsEmpty = false;
        boolean serviceRecordDetailRemarkIsEmptyBindingSetVisibility = false;
        boolean serviceRecordDetailRemarkIsNull = false;

        // Runs for 0x1 or 0x2; a null bean leaves phone, remark and ticket name null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (serviceRecordDetail != null) {
                // read serviceRecordDetail.phone
                serviceRecordDetailPhone = serviceRecordDetail.getPhone();
                // read serviceRecordDetail.remark
                serviceRecordDetailRemark = serviceRecordDetail.getRemark();
                // read serviceRecordDetail.ticketName
                serviceRecordDetailTicketName = serviceRecordDetail.getTicketName();
            }


            // The null check comes first because isEmpty cannot be called on null; 0x20 marks a
            // null remark and 0x10 a present one.
            serviceRecordDetailRemarkIsNull = (serviceRecordDetailRemark) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(serviceRecordDetailRemarkIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // isEmpty is called only when 0x10 was set, that is, for a non-null remark.
        if ((dirtyFlags & 0x10L) != 0) {

                if (serviceRecordDetailRemark != null) {
                    serviceRecordDetailRemarkIsEmpty = serviceRecordDetailRemark.isEmpty();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // a missing remark counts as empty
                serviceRecordDetailRemarkIsEmptyBindingSetVisibility = ((serviceRecordDetailRemarkIsNull) ? (true) : (serviceRecordDetailRemarkIsEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(serviceRecordDetailRemarkIsEmptyBindingSetVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Examples: a remark of "" gives isNull false and isEmpty true, so GONE; a null
                // remark gives GONE through the null branch; a non-empty remark gives VISIBLE.
                bindingSetVisibility = (((serviceRecordDetailRemarkIsEmptyBindingSetVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, serviceRecordDetailPhone);
            this.statusText.setVisibility(bindingSetVisibility);
            // Each visibility change is reported to VdsAgent right after it is applied to the
            // view.
            VdsAgent.onSetViewVisibility(this.statusText, bindingSetVisibility);
// statusText receives the remark text, so it is visible only when that text is non-empty.
androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, serviceRecordDetailRemark);
            this.timeText.setVisibility(bindingSetVisibility);
            VdsAgent.onSetViewVisibility(this.timeText, bindingSetVisibility);
// remarkText shows the ticket name and titleText shows the phone; neither depends on the remark
// check.
androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, serviceRecordDetailTicketName);
        }
    }
}

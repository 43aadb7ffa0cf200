/*
 * Binds one service record's ServiceRecordDetailBean to a list item layout. setRecord, called
 * directly or through setVariable with id 3, stores the bean in mBean, sets flag 0 and requests a
 * rebind. executeBindings then copies and clears the flags under the lock, reads the bean's
 * status, time, type, ticket id and status text, and picks colors and backgrounds by whether the
 * status is 1 or 2. A null bean binds null texts and treats the status as 0, which gives the
 * non-processing styles and a hidden completed icon.
 */
package cn.teldatro.youxuanapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class ServiceRecordItemBinding extends ServiceRecordDetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no ids mapped, mapBindings fills slots only from the root and the views carrying
        // binding tags.
        sViewsWithIds = null;
    }

    public ServiceRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: slot 0 is the root ConstraintLayout and slots 1 to 5 are the views the
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServiceRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: the bean is read directly and never observed, so changes
        // inside it show only after setRecord is called again or the binding is invalidated.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the binding tags on all six views once mapBindings has found them.
        this.clRoot.setTag(null);
        this.ivCompleted.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTicketId.setTag(null);
        this.tvTime.setTag(null);
        this.tvServiceType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which the 0x3 mask includes, so the next pass rebinds everything
                // even without a new record.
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
        // 3 is the id this binding accepts for the record; other ids return false and change
        // nothing.
        if (3 == variableId) {
            setRecord((ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(ServiceRecordDetailBean Record) {
        this.mBean = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no holder can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a setRecord call made during this
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceRecordDetailBean bean = mBean;
        java.lang.String timeShow = null;
        java.lang.String type = null;
        boolean beanStatusProcessing = false;
        java.lang.String status = null;
        Drawable bgStatusUI = null;
        boolean beanStatusCompleted = false;
        java.lang.String ticketId = null;
        Drawable bgItemUI = null;
        int colorStatusUI = 0;
        int beanStatus = 0;
        int beanStatusUINewDefault = 0;

        // 0x3 covers flag 0 (a new record) and flag 1 (invalidateAll). Every read and every view
        // write in this method is guarded by that mask, so either flag refreshes the whole item.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.getServiceStatus()
                    beanStatus = bean.getServiceStatus();
                    // read bean.detailTimeShow()
                    timeShow = bean.detailTimeShow();
                    // read bean.serviceTypeText()
                    type = bean.serviceTypeText();
                    // read bean.ticketIdShow()
                    ticketId = bean.ticketIdShow();
                    // read bean.status()
                    status = bean.status();
                }

                // read bean.getServiceStatus() == 1
                beanStatusProcessing = (beanStatus) == (1);
                // read bean.getServiceStatus() == 2
                beanStatusCompleted = (beanStatus) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatusProcessing) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= beanStatusCompleted ? 0x80L : 0x40L;
            }

                // read beanStatusProcessing ? @color/colorFF445E : @color/color_999
                colorStatusUI = ViewDataBinding.getColorFromResource(this.tvStatus, beanStatusProcessing ? R.color.colorFF445E : R.color.color_999);
                // read beanStatusProcessing ? @drawable/radius_8_bg_ffebee : @drawable/radius_8_bg_ee
                bgStatusUI = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvStatus.getContext(), beanStatusProcessing ? R.drawable.radius_8_bg_ffebee : R.drawable.radius_8_bg_ee);
                // read beanStatusProcessing ? @drawable/radius_16_bg_fftofff2f4 : @drawable/radius_16_bg_fftof8
                bgItemUI = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clRoot.getContext(), beanStatusProcessing ? R.drawable.radius_16_bg_fftofff2f4 : R.drawable.radius_16_bg_fftof8);
                // read beanStatusCompleted ? View.VISIBLE : View.GONE
                beanStatusUINewDefault = beanStatusCompleted ? View.VISIBLE : View.GONE;
        }
        // Example: status 1 gives colorFF445E, status background radius_8_bg_ffebee, item
        // background radius_16_bg_fftofff2f4 and a GONE completed icon. Status 2 gives color_999,
        // radius_8_bg_ee and radius_16_bg_fftof8 with the icon VISIBLE. Any other status,
        // including 0 from a null bean, gets the status-2 styles but leaves the icon GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The item background depends only on the processing test, not on completion.
            ViewUtils.setBackgroundDrawable(this.clRoot, bgItemUI);
            this.ivCompleted.setVisibility(beanStatusUINewDefault);
            // Background, text and color of tvStatus are set in the same pass from a single
            // reading of the bean.
            ViewUtils.setBackgroundDrawable(this.tvStatus, bgStatusUI);
            TextViewBindingAdapter.setText(this.tvStatus, status);
            ViewUtils.setTextColor(this.tvStatus, colorStatusUI);
            // These texts are set as the bean returns them; a null value leaves the TextView
            // empty.
            TextViewBindingAdapter.setText(this.tvTicketId, ticketId);
            TextViewBindingAdapter.setText(this.tvTime, timeShow);
            TextViewBindingAdapter.setText(this.tvServiceType, type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
        flags 2-5, 8, 9 (0x4L-0x20L, 0x100L, 0x200L): record.getServiceStatus() == 1 ? ... : ...
        flags 6, 7 (0x40L, 0x80L): record.getServiceStatus() == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

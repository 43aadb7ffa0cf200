/*
 * Binds one service-record detail: appealContent goes into valueText1, orderSn goes into
 * valueText2, and valueText2 and valueText3 are shown only when orderSn is neither null nor empty.
 * setBean stores the bean, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears those bits, reads the bean once, and uses local bits 0x10
 * and 0x20 to note whether orderSn was null, so isEmpty runs only on a non-null string. Nothing is
 * observed, so edits inside the same bean appear only after setBean or invalidateAll.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ServiceRecordDetailBinding14 extends ServiceRecordDetailBinding13 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.tv_content_title, 5);
    }

    public ServiceRecordDetailBinding14(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 slots are the root, slots 1 to 3 found by their binding tags, and the divider and
        // the content title from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceRecordDetailBinding14(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the bean is a plain object that is read again on each pass
        // rather than observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[3]
                , (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]
                , (View) bindings[4]);
        this.mDirtyFlags = -1L;

        this.rootLayout.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags;


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the only accepted variable id; any other id returns false.
        if (3 == variableId) {
            setBean((ServiceRecordDetailBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(ServiceRecordDetailBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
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
        boolean beanOrderSnNULL = false;
        String beanOrderSn = null;
        boolean beanOrderSnIsEmpty = false;
        int valueText2ANDroidVISIBLEViewGONE = 0;
        String beanAppealContent = null;
        int valueText2ANDroidVISIBLEViewGONEViewGONEViewVISIBLE = 0;
        boolean beanOrderSnIsEmptyBeanOrderSnIsEmpty = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceRecordDetailBean Bean = mBean;
        // 0x3 covers both a new bean and a full rebind; either one recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, both strings stay null, which leads to the null branch below and
            // hides both value views.
            if (Bean != null) {
                // read Bean.orderSn
                beanOrderSn = Bean.getOrderSn();
                // read Bean.appealContent
                beanAppealContent = Bean.getAppealContent();
            }

            // read Bean.orderSn == null
            beanOrderSnNULL = (beanOrderSn) == (null);
            // 0x20 marks orderSn as null and 0x10 marks it as non-null; the block below tests 0x10
            // so that isEmpty is called only on a real string.
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanOrderSnNULL) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            if (beanOrderSn != null) {
                // read Bean.orderSn.isEmpty()
                beanOrderSnIsEmpty = beanOrderSn.isEmpty();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Folds both tests into one flag: true if orderSn is null, otherwise the result of
            // isEmpty. For example, null gives true (GONE), "" gives true (GONE) and "123" gives
            // false (VISIBLE).
            if (beanOrderSnNULL) {
                beanOrderSnIsEmptyBeanOrderSnIsEmpty = beanOrderSnNULL;
            } else {
                beanOrderSnIsEmptyBeanOrderSnIsEmpty = beanOrderSnIsEmpty;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanOrderSnIsEmptyBeanOrderSnIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (beanOrderSnIsEmptyBeanOrderSnIsEmpty) {
                valueText2ANDroidVISIBLEViewGONE = View.GONE;
            } else {
                valueText2ANDroidVISIBLEViewGONE = View.VISIBLE;
            }
            // valueText3 gets the same visibility as valueText2, so the two are shown and hidden
            // together.
            if (beanOrderSnIsEmptyBeanOrderSnIsEmpty) {
                valueText2ANDroidVISIBLEViewGONEViewGONEViewVISIBLE = View.GONE;
            } else {
                valueText2ANDroidVISIBLEViewGONEViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, beanAppealContent);
            // The text is set even when the view is about to be hidden, so a hidden valueText2
            // holds null or an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, beanOrderSn);
            this.valueText2.setVisibility(valueText2ANDroidVISIBLEViewGONE);
            // Reports the new visibility to the VdsAgent tracking hook after each view has been
            // changed.
            VdsAgent.onSetViewVisibility(this.valueText2, valueText2ANDroidVISIBLEViewGONE);
            this.valueText3.setVisibility(valueText2ANDroidVISIBLEViewGONEViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.valueText3, valueText2ANDroidVISIBLEViewGONEViewGONEViewVISIBLE);
        }
    }
}

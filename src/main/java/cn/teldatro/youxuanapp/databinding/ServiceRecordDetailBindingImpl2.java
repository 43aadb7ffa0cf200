/*
 * Fills a service record detail card from a ServiceRecordDetailBean. The order number, after-sales
 * number, appeal reason and appeal content become text, and their views are shown or hidden
 * depending on whether the numbers are empty and whether the service type is 6. setBean (bit 0x1)
 * or invalidateAll (bit 0x2) marks the card dirty. executeBindings then reads every bean field at
 * once, derives the visibilities and writes all views together, passing each visibility change to
 * VdsAgent as well.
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

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ServiceRecordDetailBindingImpl2 extends ServiceRecordDetailBinding7  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // Only the divider and two title views have ids. Slots 1 to 6 are found by binding tag,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.v_divider, 7);
        sViewsWithIds.put(R.id.tv_logisticsCompany_title, 8);
        sViewsWithIds.put(R.id.tv_trackingPrice_title, 9);
    }

    /**
     * The bits are 0x1 for a set bean and 0x2 for a full invalidate; the initial -1 keeps
     * everything dirty until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ServiceRecordDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ServiceRecordDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields: the bean is read as plain data and nothing in it is observed.
        // Changes inside a bean therefore show only after setBean or invalidateAll.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.remarkText.setTag(null);
        this.amountText.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id used here for bean; any other id returns false.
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
        // Nothing is observed, so no field change can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanAppealContent = null;
        int beanServiceType = 0;
        boolean beanServiceTypeEQ6 = false;
        ServiceRecordDetailBean bean = mBean;
        java.lang.String beanAfterSalesSn = null;
        java.lang.String beanOrderSn = null;
        java.lang.String beanAppealReason = null;
        boolean beanAfterSalesSnEmpty = false;
        boolean beanAfterSalesSnNull = false;
        boolean beanOrderSnEmpty = false;
        boolean beanAfterSalesSnIsEmpty = false;
        boolean beanOrderSnNull = false;
        boolean beanOrderSnIsEmpty = false;
        int beanOrderSnVisibility = 0;
        int beanAfterSalesSnVisibility = 0;
        int beanAppealVisibility = 0;

        // Both bits lead to the same full read. With a null bean, all strings stay null and the
        // service type stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.appealContent
                    beanAppealContent = bean.getAppealContent();
                    // read bean.serviceType
                    beanServiceType = bean.getServiceType();
                    // read bean.afterSalesSn
                    beanAfterSalesSn = bean.getAfterSalesSn();
                    // read bean.orderSn
                    beanOrderSn = bean.getOrderSn();
                    // read bean.appealReason
                    beanAppealReason = bean.getAppealReason();
                }


                // read bean.serviceType == 6
                beanServiceTypeEQ6 = (beanServiceType) == (6);
            // The bits from 0x4 upward live only in this local copy and record which side of each
            // test was taken. Only 0x4 and 0x100 are read again, to decide whether isEmpty() may
            // be called.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanServiceTypeEQ6) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read bean.afterSalesSn == null
                beanAfterSalesSnNull = (beanAfterSalesSn) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAfterSalesSnNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read bean.orderSn == null
                beanOrderSnNull = (beanOrderSn) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanOrderSnNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the appeal views are hidden for service type 6
                beanAppealVisibility = ((beanServiceTypeEQ6) ? (View.GONE) : (View.VISIBLE));
        }

        // 0x4 is set only when orderSn is non-null, so isEmpty() runs only on a real string. For a
        // null orderSn the flag is 0x8 and this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                if (beanOrderSn != null) {
                    // read bean.orderSn.isEmpty()
                    beanOrderSnIsEmpty = beanOrderSn.isEmpty();
                }
        }

        // Likewise, 0x100 is set only for a non-null afterSalesSn.
        if ((dirtyFlags & 0x100L) != 0) {

                if (beanAfterSalesSn != null) {
                    // read bean.afterSalesSn.isEmpty()
                    beanAfterSalesSnIsEmpty = beanAfterSalesSn.isEmpty();
                }
        }

        // Null and empty count alike: an orderSn of null or "" yields empty and hides the view,
        // while "A1" yields visible.
        if ((dirtyFlags & 0x3L) != 0) {



                // read bean.afterSalesSn == null ? true : bean.afterSalesSn.isEmpty()
                beanAfterSalesSnEmpty = ((beanAfterSalesSnNull) ? (true) : (beanAfterSalesSnIsEmpty));
                // read bean.orderSn == null ? true : bean.orderSn.isEmpty()
                beanOrderSnEmpty = ((beanOrderSnNull) ? (true) : (beanOrderSnIsEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(beanOrderSnEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAfterSalesSnEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: an orderSn of "SN1" and a null afterSalesSn give statusText VISIBLE and
                // timeText GONE.
                beanOrderSnVisibility = ((beanOrderSnEmpty) ? (View.GONE) : (View.VISIBLE));
                beanAfterSalesSnVisibility = ((beanAfterSalesSnEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // statusText carries the order number, and timeText follows the after-sales number's
        // visibility while phoneText shows that number as text. addressText and remarkText share
        // the service-type visibility, and amountText shows the appeal content.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, beanOrderSn);
            this.statusText.setVisibility(beanOrderSnVisibility);
            // Reports the visibility just set to VdsAgent, once for each setVisibility call.
            VdsAgent.onSetViewVisibility(this.statusText, beanOrderSnVisibility);
            this.timeText.setVisibility(beanAfterSalesSnVisibility);
            VdsAgent.onSetViewVisibility(this.timeText, beanAfterSalesSnVisibility);
            TextViewBindingAdapter.setText(this.phoneText, beanAfterSalesSn);
            // With serviceType 6 both appeal views become GONE. Any other value, including the 0
            // from a null bean, makes them VISIBLE.
            this.addressText.setVisibility(beanAppealVisibility);
            VdsAgent.onSetViewVisibility(this.addressText, beanAppealVisibility);
            TextViewBindingAdapter.setText(this.addressText, beanAppealReason);
            this.remarkText.setVisibility(beanAppealVisibility);
            VdsAgent.onSetViewVisibility(this.remarkText, beanAppealVisibility);
            TextViewBindingAdapter.setText(this.amountText, beanAppealContent);
        }
    }
}

/*
 * Binds an after-sales service record from a ServiceRecordDetailBean. It sets the after-sales
 * number and its row, the logistics company, tracking number and tracking price texts, plus three
 * labels built from string resources. setBean stores the bean, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits and
 * reads the bean. It shows or hides the number's two views depending on whether the number is null
 * or empty, and rebuilds the labels only on bit 0x2.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ServiceRecordDetailBinding3 extends ServiceRecordDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // v_divider takes slot 9 of the ten-slot mapBindings array. Slots 0 to 8 are the root and
        // the bound views found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 drives both the bean-based writes, through the 0x3 mask, and the label
            // texts, which only this bit triggers.
            mDirtyFlags = 2;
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
    private long mDirtyFlags = ~0L;


    public ServiceRecordDetailBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ServiceRecordDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.tvAfterSalesSn.setTag(null);
        this.tvSnRow.setTag(null);
        this.tvLogisticsCompany.setTag(null);
        this.tvCompanyLabel.setTag(null);
        this.tvTrackingNum.setTag(null);
        this.tvNoLabel.setTag(null);
        this.tvTrackingPrice.setTag(null);
        this.tvCostLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and then zeroing under the lock means a setBean call during this pass raises
            // a new bit and a further rebind.
            mDirtyFlags = 0;
        }
        java.lang.String beanAfterSalesSn = null;
        boolean beanAfterSalesSnIsEmpty = false;
        boolean beanAfterSalesSnNull = false;
        java.lang.String beanTrackingPriceText = null;
        java.lang.String beanLogisticsCompany = null;
        boolean beanAfterSalesSnNullOrEmpty = false;
        int beanAfterSalesSnNullViewGONEViewVISIBLE = 0;
        ServiceRecordDetailBean bean = mBean;
        java.lang.String beanTrackingNum = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all four values null. That hides the number views below and
                // sets the other three texts to null.
                if (bean != null) {
                    // read bean.afterSalesSn
                    beanAfterSalesSn = bean.getAfterSalesSn();
                    // read bean.logisticsCompany
                    beanLogisticsCompany = bean.getLogisticsCompany();
                    // read bean.trackingNum
                    beanTrackingNum = bean.getTrackingNum();
                    // read bean.trackingPriceText
                    beanTrackingPriceText = bean.trackingPriceText();
                }


                // read bean.afterSalesSn == null
                beanAfterSalesSnNull = (beanAfterSalesSn) == (null);
                // The null test sets bit 0x20 or 0x10 in the local copy. One of them is set
                // whenever the 0x3 test passed, so the 0x30 block below runs on every bean update
                // or full rebind.
                if((dirtyFlags & 0x3L) != 0) {
                    if(beanAfterSalesSnNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0x30L) != 0) {

                // isEmpty() is called only on a non-null string. For a null number the flag stays
                // false, and the null test alone decides.
                if (beanAfterSalesSn != null) {
                    // read bean.afterSalesSn.isEmpty()
                    beanAfterSalesSnIsEmpty = beanAfterSalesSn.isEmpty();
                }
        }

        // Trace: a null number gives true from the null test. An empty string gives false from the
        // null test, then true from isEmpty. A number such as A1 gives false for both, and only
        // that case shows the views.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bean.afterSalesSn == null ? true : bean.afterSalesSn.isEmpty()
                beanAfterSalesSnNullOrEmpty = ((beanAfterSalesSnNull) ? (true) : (beanAfterSalesSnIsEmpty));
                if((dirtyFlags & 0x3L) != 0) {
                    if(beanAfterSalesSnNullOrEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read (bean.afterSalesSn == null || bean.afterSalesSn.isEmpty()) ? View.GONE : View.VISIBLE
            beanAfterSalesSnNullViewGONEViewVISIBLE = ((beanAfterSalesSnNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAfterSalesSn, beanAfterSalesSn);
            // GONE removes the number text and its row from the layout, so no blank space remains
            // when there is no number.
            this.tvAfterSalesSn.setVisibility(beanAfterSalesSnNullViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.tvAfterSalesSn, beanAfterSalesSnNullViewGONEViewVISIBLE);
            // tvSnRow shares tvAfterSalesSn's visibility, so the row and its value appear and
            // disappear together.
            this.tvSnRow.setVisibility(beanAfterSalesSnNullViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility(this.tvSnRow, beanAfterSalesSnNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogisticsCompany, beanLogisticsCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackingNum, beanTrackingNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrackingPrice, beanTrackingPriceText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Each label is its string resource followed by a full-width colon. These writes
            // depend only on bit 0x2, so setBean does not redo them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyLabel, this.tvCompanyLabel.getResources().getString(R.string.shipping_company) + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoLabel, this.tvNoLabel.getResources().getString(R.string.shipping_no) + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCostLabel, this.tvCostLabel.getResources().getString(R.string.shipping_cost) + "：");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 3 and routes it through setBean. Other ids return false.
        if (3 == variableId) {
            setBean((ServiceRecordDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable ServiceRecordDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is stored and the bit set before notifyPropertyChanged(3) and requestRebind,
        // so the scheduled pass sees the new bean.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}

/*
 * Base binding for a service record detail layout. It keeps the root, four value text views and a
 * divider, and holds the ServiceRecordDetailBean that a subclass's setBean stores. Only the value
 * views, the root and the divider become fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding8 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView tvLogisticsCompany;

    public final TextView tvTrackingNumber;

    public final TextView tvAfterSalesSn;

    public final TextView tvAppealReason;

    public final View divider;

    /**
     * Null until a subclass's setBean assigns it; getBean returns this field as is.
     */
    protected ServiceRecordDetailBean mBean;

    /**
     * The arguments alternate between the value view and the title view for each of the four
     * entries, and subclasses must pass them in this order.
     */
    protected ServiceRecordDetailBinding8(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView tvLogisticsCompany, TextView tvLogisticsCompanyTitle, TextView tvTrackingNumber, TextView tvTrackingNumberTitle, TextView tvAfterSalesSn, TextView tvAfterSalesSnTitle, TextView tvAppealReason, TextView tvAppealReasonTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvLogisticsCompany = tvLogisticsCompany;
        this.tvTrackingNumber = tvTrackingNumber;
        this.tvAfterSalesSn = tvAfterSalesSn;
        this.tvAppealReason = tvAppealReason;
        this.divider = divider;
    }

    public abstract void setBean(ServiceRecordDetailBean bean);


    public ServiceRecordDetailBean getBean() {
        return mBean;
    }
}

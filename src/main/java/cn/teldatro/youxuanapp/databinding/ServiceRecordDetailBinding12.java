/*
 * Holds the compensation row's root, its order number, amount and reason texts, and its divider
 * for a concrete binding. getServiceRecord returns only what a subclass has stored in
 * mServiceRecord, and null until one does.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

/**
 * Binding base of item_service_record_detail_compensation, the row of a compensation record.
 */
public abstract class ServiceRecordDetailBinding12 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView orderSnText;
    public final TextView amountText;
    public final TextView reasonText;
    public final View divider;

    /**
     * Protected so the concrete binding can store the bean its setter receives and read it while
     * binding.
     */
    protected ServiceRecordDetailBean mServiceRecord;

    protected ServiceRecordDetailBinding12(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView orderSnText, TextView amountText, TextView reasonText,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.orderSnText = orderSnText;
        this.amountText = amountText;
        this.reasonText = reasonText;
        this.divider = divider;
    }

    public abstract void setServiceRecord(ServiceRecordDetailBean serviceRecord);

    public ServiceRecordDetailBean getServiceRecord() {
        return mServiceRecord;
    }
}
